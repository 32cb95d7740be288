package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageTarget<Drawable> {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void onResourceReady(Drawable resource) {
        // A null resource clears whatever image the view was showing.
        view.setImageDrawable(resource);
    }
}
