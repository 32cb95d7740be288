/*
 * Finds the card list screen's ten views by id in the constructor, in field order, through find.
 * inflate builds the layout with no parent and hands the root to bind. A missing view makes find
 * throw a NullPointerException naming it, and construction stops at the first one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlaren.app.R;

/** Typed handles to the views of layout cardsdk_activity_card_list: the card SDK's card list (CardListActivity): the card pager with its dots, the balance and its eye, the actions and the latest transactions. */
public final class CardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView eyeButton;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final View emptyTransactions;

  @NonNull
  public final View moreTransactions;

  /**
   * The lookups run in the constructor, so the first failure aborts it and no partly filled
   * binding is returned.
   */
  private CardListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.backButton = find(rootView, R.id.back_button);
    this.swipeRefresh = find(rootView, R.id.swipe_refresh);
    this.viewPager = find(rootView, R.id.view_pager);
    this.indicatorLayout = find(rootView, R.id.indicator_layout);
    this.balanceText = find(rootView, R.id.balance_text);
    this.eyeButton = find(rootView, R.id.eye_button);
    this.actionList = find(rootView, R.id.action_list);
    this.transactionList = find(rootView, R.id.transaction_list);
    this.emptyTransactions = find(rootView, R.id.empty_transactions);
    this.moreTransactions = find(rootView, R.id.more_transactions);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is returned unattached, for the
    // caller to place.
    return bind(inflater.inflate(R.layout.cardsdk_activity_card_list, null, false));
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
    // thrown before any lookup.
    return new CardListBinding((LinearLayout) rootView);
  }

  /**
   * T is inferred from the field being assigned, so a view of another class under that id fails
   * with ClassCastException at the assignment; getResourceName turns the id into its resource name
   * for the message.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
