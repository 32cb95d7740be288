/*
 * Holds the root LinearLayout and four required child views of the transaction history layout.
 * inflate builds the layout without a parent and passes it to bind, which casts the root and looks
 * each child up by id. A child that cannot be found stops binding with a NullPointerException
 * naming that id's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout cardsdk_activity_transaction_history: the card SDK's transaction history (TransactionHistoryActivity). */
public final class TransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final View emptyView;

  /**
   * Lookups run once here, so later access is plain field reads with no further id searches.
   */
  private TransactionHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.backButton = find(rootView, R.id.back_button);
    this.swipeRefresh = find(rootView, R.id.swipe_refresh);
    this.transactionList = find(rootView, R.id.transaction_list);
    this.emptyView = find(rootView, R.id.empty_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.cardsdk_activity_transaction_history, null, false));
  }

  @NonNull
  public static TransactionHistoryBinding bind(@NonNull View rootView) {
    // The cast requires the given view to be the layout's LinearLayout root; any other view type
    // throws ClassCastException.
    return new TransactionHistoryBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
