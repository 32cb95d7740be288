/*
 * A bottom sheet that shows only the rows for the requested source types and reports a tap to a
 * listener. The constructor builds and wires the views; setOnSourceSelectedListener may be called
 * before or after it, and showPopup displays the sheet.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup that offers the image sources given as types (1 camera, 2 gallery, 4 PDF) and a
 * cancel row.
 */
public class ImageSourcePopup extends BasePopupWindow {

    public interface OnSourceSelectedListener {
        void onGallerySelected();

        void onPdfSelected();

        void onCameraSelected();
    }

    private OnSourceSelectedListener listener;

    public ImageSourcePopup(Context context, List<Integer> types) {
        super(context);
        setContentView(createPopupById(LayoutResources.choose_pic_dialog));
        setPopupGravity(Gravity.BOTTOM);
        View camera = findViewById(ViewIds.select_from_camera);
        View gallery = findViewById(ViewIds.select_from_gallery);
        View pdf = findViewById(ViewIds.select_from_pdf);
        // Types are matched by value: for [1, 4] the camera and PDF rows show and the gallery row
        // is gone. Any other number shows nothing extra.
        camera.setVisibility(types.contains(1) ? View.VISIBLE : View.GONE);
        gallery.setVisibility(types.contains(2) ? View.VISIBLE : View.GONE);
        pdf.setVisibility(types.contains(4) ? View.VISIBLE : View.GONE);
        // The listener is read when the row is tapped, so a tap before one is set does nothing. A
        // source tap never closes the popup; only cancel does, and cancel tells no listener.
        camera.setOnClickListener(v -> {
            if (listener != null) listener.onCameraSelected();
        });
        gallery.setOnClickListener(v -> {
            if (listener != null) listener.onGallerySelected();
        });
        pdf.setOnClickListener(v -> {
            if (listener != null) listener.onPdfSelected();
        });
        findViewById(ViewIds.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnSourceSelectedListener(OnSourceSelectedListener listener) {
        this.listener = listener;
    }

    public void showPopup() {
        showPopupWindow();
    }
}
