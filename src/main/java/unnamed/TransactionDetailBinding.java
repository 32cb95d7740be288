/*
 * Binds the cardsdk_activity_transaction_detail layout, rooted in a ConstraintLayout, to a back
 * button, an extensions RecyclerView, a SwipeRefreshLayout and four TextViews for title, activity
 * title, amount and payment method. A binding is created through bind, either directly on an
 * existing view or via the inflate overloads. Those overloads inflate the layout unattached and
 * optionally add the root to parent first. bind checks seven ids in sequence and throws on the
 * first one not found, so it never returns a partly filled binding.
 */
package unnamed;

import com.lanlaren.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TransactionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView extensionsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView title;

  public TransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView extensionsList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView activityTitle,
      @NonNull TextView amount, @NonNull TextView paymentMethod, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.extensionsList = extensionsList;
    this.swipeRefresh = swipeRefresh;
    this.activityTitle = activityTitle;
    this.amount = amount;
    this.paymentMethod = paymentMethod;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by this call. A true flag with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.cardsdk_activity_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was
    // missing. The labeled block stands in for a flag or nested ifs.
    missingId: {
      id = R.id.iv_back;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_extensions;
      RecyclerView extensionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (extensionsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView activityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView paymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new TransactionDetailBinding((ConstraintLayout) rootView, backButton, extensionsList,
          swipeRefresh, activityTitle, amount, paymentMethod, title);
    }
    // For example, if tv_amount is missing, the first four lookups succeed and id ends at
    // R.id.tv_amount. getResourceName then turns it into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
