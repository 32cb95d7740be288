/*
 * Wraps the card-details dialog layout. inflate and inflateAndAttach build the view tree from
 * R.layout.cardsdk_dialog_card_details and hand its root to bind. bind looks up nineteen child
 * views by id in a fixed order and passes them, with the root, to the constructor. On the first
 * absent id it throws, naming that id. A built instance only holds references: it keeps no other
 * state and changes nothing in the views.
 */
package unnamed;

import com.lanlaren.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of R.layout.cardsdk_dialog_card_details, resolved once by bind so
 * callers read final fields instead of repeating lookups. Every field is non-null after
 * construction, because bind throws rather than build an instance with a missing view.
 */
public final class CardDetailBinding implements ViewBinding {

    /**
     * The same object that was passed to bind as rootView, cast to ConstraintLayout; getRoot
     * returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Looked up first in bind, so when several ids are absent the error names barrier_labels
     * before any other.
     */
    @NonNull
    public final Barrier labelsBarrier;

    // View Ids from CardDetailIds
    @NonNull
    public final TextView btnCopyCvv;
    /**
     * Declared as TextView, so bind's generic lookup casts the found view to TextView. A view of
     * an unrelated class under btn_copy_expiry fails at that assignment with ClassCastException,
     * not with the missing-view error.
     */
    @NonNull
    public final TextView btnCopyExpiry;
    @NonNull
    public final TextView btnCopyHolder;
    @NonNull
    public final TextView btnCopyNumber;
    /**
     * The dividers are typed as plain View, so a view of any class under these ids is accepted;
     * only absence makes bind throw.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextView tvCardCvv;
    @NonNull
    public final TextView tvCardExpiry;
    @NonNull
    public final TextView tvCardHolder;
    @NonNull
    public final TextView tvCardNumber;
    /**
     * Found under R.id.tv_close; it is checked after the four card-value views and before the four
     * label views.
     */
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvLabelCvv;
    @NonNull
    public final TextView tvLabelExpiry;
    @NonNull
    public final TextView tvLabelHolder;
    @NonNull
    public final TextView tvLabelNumber;
    @NonNull
    public final TextView tvTitle;

    public CardDetailBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull Barrier labelsBarrier,
                             @NonNull TextView btnCopyCvv,
                             @NonNull TextView btnCopyExpiry,
                             @NonNull TextView btnCopyHolder,
                             @NonNull TextView btnCopyNumber,
                             @NonNull View divider1,
                             @NonNull View divider2,
                             @NonNull View divider3,
                             @NonNull View dividerTop,
                             @NonNull TextView tvCardCvv,
                             @NonNull TextView tvCardExpiry,
                             @NonNull TextView tvCardHolder,
                             @NonNull TextView tvCardNumber,
                             @NonNull TextView tvClose,
                             @NonNull TextView tvLabelCvv,
                             @NonNull TextView tvLabelExpiry,
                             @NonNull TextView tvLabelHolder,
                             @NonNull TextView tvLabelNumber,
                             @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.labelsBarrier = labelsBarrier;
        this.btnCopyCvv = btnCopyCvv;
        this.btnCopyExpiry = btnCopyExpiry;
        this.btnCopyHolder = btnCopyHolder;
        this.btnCopyNumber = btnCopyNumber;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.dividerTop = dividerTop;
        this.tvCardCvv = tvCardCvv;
        this.tvCardExpiry = tvCardExpiry;
        this.tvCardHolder = tvCardHolder;
        this.tvCardNumber = tvCardNumber;
        this.tvClose = tvClose;
        this.tvLabelCvv = tvLabelCvv;
        this.tvLabelExpiry = tvLabelExpiry;
        this.tvLabelHolder = tvLabelHolder;
        this.tvLabelNumber = tvLabelNumber;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
     * layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as inflateAndAttach with no parent. Without a parent, the inflater applies none of the
     * root element's XML layout parameters, and the view is attached nowhere.
     */
    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static CardDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                     ViewGroup root,
                                                     boolean attachToRoot) {
        // Attach is always false here, even when attachToRoot is true. A non-null root still lets
        // the inflater build layout params for the new view. Attaching by hand below means bind
        // receives the inflated view, not root, which inflate would return if asked to attach.
        View view = inflater.inflate(R.layout.cardsdk_dialog_card_details, root, false);
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, or this call throws
            // NullPointerException before bind runs.
            root.addView(view);
        }
        // bind runs after attaching, so if a child view is missing, the inflated tree is already
        // inside root when the exception is thrown.
        return bind(view);
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        // id always holds the most recent id looked up. On failure it is therefore the id of the
        // first absent view in this order.
        int id = R.id.barrier_labels;
        // The lookup searches among rootView's descendants and returns null when rootView is not a
        // ViewGroup. In that case bind reports barrier_labels as missing.
        Barrier labelsBarrier = ViewBindings.findChildViewById(rootView, id);
        // Each lookup sits inside the previous null check. The first failure skips every later
        // lookup and falls through to the throw at the end.
        if (labelsBarrier != null) {
            id = R.id.btn_copy_cvv;
            TextView btnCopyCvv = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyCvv != null) {
                id = R.id.btn_copy_expiry;
                TextView btnCopyExpiry = ViewBindings.findChildViewById(rootView, id);
                if (btnCopyExpiry != null) {
                    id = R.id.btn_copy_holder;
                    TextView btnCopyHolder = ViewBindings.findChildViewById(rootView, id);
                    if (btnCopyHolder != null) {
                        id = R.id.btn_copy_number;
                        TextView btnCopyNumber = ViewBindings.findChildViewById(rootView, id);
                        if (btnCopyNumber != null) {
                            id = R.id.divider1;
                            View divider1 = ViewBindings.findChildViewById(rootView, id);
                            if (divider1 != null) {
                                id = R.id.divider2;
                                View divider2 = ViewBindings.findChildViewById(rootView, id);
                                if (divider2 != null) {
                                    id = R.id.divider3;
                                    View divider3 = ViewBindings.findChildViewById(rootView, id);
                                    if (divider3 != null) {
                                        id = R.id.divider_top;
                                        View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerTop != null) {
                                            // The tv_card_* value views are checked after the copy
                                            // buttons and dividers. Reordering these blocks
                                            // changes which id is reported when several are
                                            // missing, but not the result when all exist.
                                            id = R.id.tv_card_cvv;
                                            TextView tvCardCvv = ViewBindings.findChildViewById(rootView, id);
                                            if (tvCardCvv != null) {
                                                id = R.id.tv_card_expiry;
                                                TextView tvCardExpiry = ViewBindings.findChildViewById(rootView, id);
                                                if (tvCardExpiry != null) {
                                                    id = R.id.tv_card_holder;
                                                    TextView tvCardHolder = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvCardHolder != null) {
                                                        id = R.id.tv_card_number;
                                                        TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvCardNumber != null) {
                                                            id = R.id.tv_close;
                                                            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvClose != null) {
                                                                id = R.id.tv_label_cvv;
                                                                TextView tvLabelCvv = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvLabelCvv != null) {
                                                                    id = R.id.tv_label_expiry;
                                                                    TextView tvLabelExpiry = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvLabelExpiry != null) {
                                                                        id = R.id.tv_label_holder;
                                                                        TextView tvLabelHolder = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvLabelHolder != null) {
                                                                            id = R.id.tv_label_number;
                                                                            TextView tvLabelNumber = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvLabelNumber != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle != null) {
                                                                                    // rootView is cast only here, after all nineteen
                                                                                    // lookups succeed. A complete root that is not a
                                                                                    // ConstraintLayout throws ClassCastException, while
                                                                                    // an incomplete one reports the missing view
                                                                                    // instead.
                                                                                    return new CardDetailBinding(
                                                                                            (ConstraintLayout) rootView,
                                                                                            labelsBarrier,
                                                                                            btnCopyCvv,
                                                                                            btnCopyExpiry,
                                                                                            btnCopyHolder,
                                                                                            btnCopyNumber,
                                                                                            divider1,
                                                                                            divider2,
                                                                                            divider3,
                                                                                            dividerTop,
                                                                                            tvCardCvv,
                                                                                            tvCardExpiry,
                                                                                            tvCardHolder,
                                                                                            tvCardNumber,
                                                                                            tvClose,
                                                                                            tvLabelCvv,
                                                                                            tvLabelExpiry,
                                                                                            tvLabelHolder,
                                                                                            tvLabelNumber,
                                                                                            tvTitle
                                                                                    );
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns id into its full name of
        // the form package:id/entry, so a missing tv_title gives a message ending in id/tv_title.
        // It throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
