/*
 * Binds a list item whose root LinearLayout holds an ImageView under ViewIds.btn_left and a
 * TextView under ViewIds.name_user. Callers inflate the layout themselves and pass its root to
 * bind. The root serves as both rootLayout and rootContainer.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class UserItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;

    public UserItemBinding(@NonNull LinearLayout rootLayout,
                           @NonNull LinearLayout rootContainer,
                           @NonNull ImageView avatar,
                           @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserItemBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a non-LinearLayout root throws ClassCastException
        // even when both children exist.
        LinearLayout root = (LinearLayout) view;
        int id = ViewIds.btn_left;
        ImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = ViewIds.name_user;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                return new UserItemBinding(root, root, avatar, nameText);
            }
        }
        // id names ViewIds.btn_left when the image is missing, otherwise ViewIds.name_user.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
