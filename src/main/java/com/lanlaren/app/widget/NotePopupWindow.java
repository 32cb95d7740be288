package com.lanlaren.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.SlideDirection;

/**
 * Popup for entering a note. The entered text is kept only when confirmed with OK.
 */
public class NotePopupWindow extends BasePopupWindow {
    public EditText editText;
    public String note;

    public NotePopupWindow(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(LayoutResources.note_layout_window, null);

        rootView.findViewById(ViewIds.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only OK copies the field into note. Back leaves note unchanged, so x0 puts the
                // earlier note back on the next show.
                note = editText.getText().toString();
                g(true);
            }
        });
        rootView.findViewById(ViewIds.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                g(true);
            }
        });
        editText = (EditText) rootView.findViewById(ViewIds.note_edit);
        Y(rootView);
    }

    /**
     * Returns null until OK has been pressed at least once.
     */
    public String getNote() {
        return note;
    }


    @Override
    public Animation v() {
        return AnimationFactory.getInstance().create(new AnimationConfig()
                .from(SlideDirection.IDLE)
                .to(SlideDirection.BOTTOM)
        ).build();
    }

    @Override
    public void x0() {
        super.x0();
        // Restore the last confirmed note into the input
        if (note != null) {
            editText.setText(note);
        }
    }

    @Override
    public Animation z() {
        return AnimationFactory.getInstance().create(new AnimationConfig()
                .from(SlideDirection.BOTTOM)
                .to(SlideDirection.IDLE)).build();
    }
}
