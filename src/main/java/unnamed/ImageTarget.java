package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target on an ImageView that hands the loaded resource to onResourceReady(resource) and
 * leaves showing it to the subclass; placeholders and error drawables show as usual.
 */
public abstract class ImageTarget<Z> extends ImageViewTarget<Z> {

    public ImageTarget(ImageView view) {
        super(view);
    }

    public abstract void onResourceReady(@Nullable Z resource);

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        onResourceReady(resource);
    }

    @Override
    protected void setResource(@Nullable Z resource) {
    }
}
