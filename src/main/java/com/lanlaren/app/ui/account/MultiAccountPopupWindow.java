/*
 * Shows a scrollable list of the user's accounts from an AccountListData and marks the one whose
 * currency matches selectedCurrency. The constructor inflates the layout and calls
 * refreshAccounts, which rebuilds the shared items list from the data and hands it to
 * AccountAdapter; updateData repeats that step for new data. Tapping a row stores its currency in
 * selectedCurrency and sets selected, and onDismiss passes selectedCurrency to the
 * CurrencyChosenListener, so the caller gets the original currency back when no row was tapped.
 * The add-account row is visible only while hasMore is true.
 */
package com.lanlaren.app.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlaren.app.MyApplication;
import com.lanlaren.app.model.account.AccountBean;
import com.lanlaren.app.model.account.AccountListData;
import com.lanlaren.app.widget.NoScrollListView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AccountItem;
import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.CardNavigator;
import unnamed.ClickUtils;
import unnamed.ListUtils;
import unnamed.DataHelper;
import unnamed.DataHelperFactory;
import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.PopupHelper;
import unnamed.PopupHelperFactory;
import unnamed.SlideDirection;
import unnamed.UserSettings;
import unnamed.ag;
import unnamed.gd6;
import unnamed.oy0;
import unnamed.zb2;

public class MultiAccountPopupWindow extends BasePopupWindow {
  public ScrollView scrollView;
  public NoScrollListView accountListView;
  public LinearLayout contentLayout;
  /**
   * May be null; refreshAccounts then keeps the previous hasMore and the adapter shows its single
   * empty row.
   */
  public AccountListData accountListData;
  public AccountAdapter adapter;
  public String totalModuleTitle,totalAccountTitle, totalAccountMoney, totalIconUrl;
  public PopupHelper helper;
  public CurrencyChosenListener dismissListener;
  /**
   * Starts as the caller's currency and is replaced by a row tap; it decides which row gets the
   * check mark and is the value onDismiss reports.
   */
  public String selectedCurrency;
  public Context context;
  public View addAccountView;
  /**
   * Starts true, so the add-account row shows when no list data is present; otherwise it mirrors
   * the data's has_more flag.
   */
  public boolean hasMore = true;
  /**
   * One list instance shared with the adapter; refreshAccounts clears and refills it in place
   * rather than replacing it.
   */
  public ArrayList<AccountItem> items = new ArrayList<>();
  // 点选某个账户后为 true,弹窗重新显示时重置
  public boolean selected = false;

  /**
   * windowW and windowH go to the base class; all views are built by initViews before the
   * constructor returns.
   */
  public MultiAccountPopupWindow(Context context, String selectedCurrency, AccountListData accountListData, int windowW, int windowH) {
    super(context, windowW, windowH);
    this.context = context;
    this.selectedCurrency = selectedCurrency;
    this.accountListData = accountListData;
    initViews(context);
  }

  private void initViews(Context context) {
    // refreshAccounts does nothing while helper is null, so this assignment has to come before the
    // refreshAccounts call below.
    helper = PopupHelperFactory.create(this.context);
    LayoutInflater inflater = LayoutInflater.from(context);
    scrollView = (ScrollView) inflater.inflate(LayoutResources.mutilaccount1_layout_window2, null);
    contentLayout = scrollView.findViewById(ViewIds.parent_layout);
    accountListView = scrollView.findViewById(ViewIds.multi_gridView);
    View totalLayout = scrollView.findViewById(ViewIds.total_layout);
    if(TextUtils.isEmpty(totalModuleTitle)) {
      totalLayout.setVisibility(View.GONE);
    } else {
      totalLayout.setVisibility(View.VISIBLE);
      TextView totalTitle = scrollView.findViewById(ViewIds.total_module_title);
      TextView accountTitle = scrollView.findViewById(ViewIds.total_account_title);
      TextView account = scrollView.findViewById(ViewIds.total_account_money);
      ImageView ivAccount = scrollView.findViewById(ViewIds.pop_win_total_account);
      totalTitle.setText(totalModuleTitle);
      accountTitle.setText(totalAccountTitle);
      account.setText(totalAccountMoney);
      Glide.with(context).load(totalIconUrl).into(ivAccount);
    }
    TextView moduleTitle = scrollView.findViewById(ViewIds.multi_module_title);

    // The module title is replaced only when the data has a non-empty title; otherwise the
    // layout's own text stays.
    if(accountListData != null) {
      if(!TextUtils.isEmpty(accountListData.getTitle()))
        moduleTitle.setText(accountListData.getTitle());
    }

    addAccountView = scrollView.findViewById(ViewIds.add_account);
    // Must run after addAccountView and accountListView are looked up, because refreshAccounts
    // uses both.
    refreshAccounts();
    Y(scrollView);
  }

  /**
   * Replaces the data and rebuilds the rows; the existing adapter is reused, so only the list
   * contents change.
   */
  public void updateData(AccountListData accountListData) {
    this.accountListData = accountListData;
    refreshAccounts();
  }

  public final void refreshAccounts() {
    if(helper != null) {
      // With null data hasMore keeps whatever value it already had.
      if(accountListData != null)
        hasMore = accountListData.getHas_more();

      if(hasMore) {
        addAccountView.setVisibility(View.VISIBLE);
        addAccountView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The click acts only when ClickUtils.isFastClick returns false.
            if (!ClickUtils.isFastClick()) {
              CardNavigator.instance.openAddAccount();
              f();
            }
          }
        });
      } else {
        addAccountView.setVisibility(View.GONE);
      }

      // Clearing and refilling the same list keeps the adapter's reference valid; every row is
      // built with false as the first AccountItem argument.
      items.clear();
      if(accountListData != null && !ListUtils.isEmpty(accountListData.getAccounts()))
      for(AccountBean account : accountListData.getAccounts()) {
        items.add(new AccountItem(false, account));
      }
      // The adapter is created on the first pass only; later passes call setItems with the same
      // list, and its notifyDataSetChanged makes the list view redraw.
      if(adapter == null) {
        adapter = new AccountAdapter(context, items);
        accountListView.setAdapter(adapter);
      } else {
        adapter.setItems(items);
      }
    }
  }

  /**
   * Returns this so the call can be chained after construction.
   */
  public BasePopupWindow setDismissListener(CurrencyChosenListener listener) {
    this.dismissListener = listener;
    return this;
  }

  @Override
  public void onDismiss() {
    // The listener receives selectedCurrency after every dismissal, whether or not a row was
    // tapped; only the selected field tells those two cases apart.
    super.onDismiss();
    if(dismissListener != null)
      dismissListener.onCurrencyChosen(selectedCurrency);
  }

  @Override
  public Animation v() {
    // Builds a slide animation from SlideDirection.IDLE to BOTTOM; z builds the reverse pair.
    return AnimationFactory.getInstance().withConfig(new AnimationConfig().from(SlideDirection.IDLE)
      .to(SlideDirection.BOTTOM)).build();
  }

  @Override
  public void x0() {
    super.x0();
    selected = false;
    // The chain is given a 200 ms delay, and its callback scrolls scrollView back to the top-left
    // corner; the null check covers a scrollView that is not set.
    zb2.G("delay")
        .i(200L, TimeUnit.MILLISECONDS)
        .Y(gd6.c())
        .J(ag.a())
        .U(new oy0<String>() {
          @Override
          public void accept(String o) throws Exception {
            if(scrollView != null)
              scrollView.scrollTo(0, 0);
          }
        });
  }

  @Override
  public Animation z() {
    return AnimationFactory.getInstance().withConfig(new AnimationConfig().from(SlideDirection.BOTTOM)
      .to(SlideDirection.IDLE)).build();
  }

  public abstract static class CurrencyChosenListener {
    public abstract void onCurrencyChosen(String selected);
  }

  /**
   * Shows one row per AccountItem, or one empty-view row when the list is empty, using two view
   * types.
   */
  public class AccountAdapter extends BaseAdapter {
    // 数据
    public ArrayList<AccountItem> items;
    public Context context;
    public LayoutInflater inflater;
    public DataHelper dataHelper = null;
    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1.
     */
    public int TYPE_ACCOUNT = 1, TYPE_EMPTY = 0;


    public AccountAdapter(Context context, ArrayList<AccountItem> list) {
      this.context = context;
      inflater = LayoutInflater.from(context);
      items = list;
      dataHelper = DataHelperFactory.create(MyApplication.getInstance());
    }

    /**
     * Inflates a new empty view on every call and ignores convertView, so the empty row is never
     * recycled.
     */
    public final View getEmptyView(int pos, View convertView) {
      convertView = inflater.inflate(LayoutResources.empty_view, null);
      return convertView;
    }

    @Override
    public AccountItem getItem(int position) {
      return items.get(position);
    }

    public final View getAccountView(int pos, View convertView) {
      AccountViewHolder holder;
      View resultView;
      // A new row caches its child views in a holder stored as its tag, and a recycled convertView
      // reuses that holder.
      if (convertView == null) {
        holder = new AccountViewHolder();
        resultView = inflater.inflate(LayoutResources.multi_account_item3, null);
        holder.currencyImage = resultView.findViewById(ViewIds.account_currency_img);
        holder.selectImage = resultView.findViewById(ViewIds.select_img);
        holder.currencyText = resultView.findViewById(ViewIds.account_currency);
        holder.balanceText = resultView.findViewById(ViewIds.account_money);
        holder.accountLayout = resultView.findViewById(ViewIds.account_layout);
        resultView.setTag(holder);
      } else {
        resultView = convertView;
        holder = (AccountViewHolder) resultView.getTag();
      }

      final AccountItem item = getItem(pos);

      // Only the row whose currency equals selectedCurrency shows the check. For example, with
      // selectedCurrency USD and rows USD and EUR, only the USD row is marked, and an empty
      // selectedCurrency marks none. Every branch sets the visibility because rows are recycled.
      if (!TextUtils.isEmpty(selectedCurrency)) {
        if (selectedCurrency.equals(item.getAccount().getCurrency())) // 找出已经被选中的
          holder.selectImage.setVisibility(View.VISIBLE);
        else
          holder.selectImage.setVisibility(View.GONE);
      } else {
        holder.selectImage.setVisibility(View.GONE);
      }
      holder.accountLayout.setVisibility(View.VISIBLE);
      holder.accountLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(!ClickUtils.isFastClick()) {
            // Both fields are set before f() is called, so a later onDismiss reports the tapped
            // currency.
            selected = true;
            selectedCurrency = item.getAccount().getCurrency();
            f();
          }
        }
      });
      holder.currencyText.setText(item.getAccount().getCurrency());
      // The image tag holds the currency whose icon was last requested. A recycled row calls Glide
      // again only when that currency differs from this row's currency: a row tagged A that now
      // shows A skips the load, and one now showing B loads and retags.
      if (holder.currencyImage.getTag() != null) {
        if (!((String) holder.currencyImage.getTag()).equals(item.getAccount().getCurrency())) {
          Glide.with(context).load(item.getAccount().getCurrency_icon())
              .placeholder(DrawableIds.currency_place)
              .error(DrawableIds.currency_place)
              .into(holder.currencyImage);
          holder.currencyImage.setTag(item.getAccount().getCurrency());
        }
      } else {
        Glide.with(context).load(item.getAccount().getCurrency_icon())
            .placeholder(DrawableIds.currency_place)
            .error(DrawableIds.currency_place)
            .into(holder.currencyImage);
        holder.currencyImage.setTag(item.getAccount().getCurrency());
      }

      // Display mode 0 shows only the balance; any other mode appends the frozen amount, as in
      // "10.00  |  2.00".
      if (UserSettings.instance.getDisplayMode() == 0) {
        holder.balanceText.setText(item.getAccount().getBalance_dis());
      } else {
        if (item.getAccount() != null) {

          holder.balanceText.setText(item.getAccount().getBalance_dis() + "  |  " + item.getAccount().getFrozen_dis());

        }
      }

      return resultView;
    }

    public void setItems(ArrayList<AccountItem> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      // Returns 1 for an empty or null list so the empty-view row still appears.
      if(ListUtils.isEmpty(items))
        return 1;
      return items.size();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getItemViewType(int position) {
      // When the list is empty, every position is the empty type, which matches the single row
      // that getCount reports.
      if(ListUtils.isEmpty(items)) {
        return TYPE_EMPTY;
      } else {
        return TYPE_ACCOUNT;
      }
    }

    @Override
    public int getViewTypeCount() {
      return 2;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
      View resultView = null;
      // The view type picks the builder, and because getViewTypeCount is 2 the ListView hands back
      // a convertView only from the same type.
      if(getItemViewType(pos) == TYPE_EMPTY) {
        resultView = getEmptyView(pos, convertView);
      } else if(getItemViewType(pos) == TYPE_ACCOUNT) {
        resultView = getAccountView(pos, convertView);
      }
      return resultView;
    }
  }
  /**
   * Cached child views of one account row, kept in the row's tag.
   */
  public static class AccountViewHolder {
    public ImageView currencyImage, selectImage;
    public TextView currencyText, balanceText;
    public View accountLayout;

    private AccountViewHolder() {}
  }
}
