/*
 * Shows a popup that lists the user's accounts by currency, so that one can be picked or a new
 * account added. The constructor stores the starting currency and the AccountListData. initView
 * then inflates the layout, finds its views and calls refreshAccounts, which rebuilds accountItems
 * and hands them to the inner AccountAdapter. Tapping a row writes that row's currency into
 * selectedCurrency and calls d(). onDismiss then reports selectedCurrency to the listener set
 * through setDismissListener. setAccountListData can be called at any time to rebuild the rows in
 * place.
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
import unnamed.AnimationBuilder;
import unnamed.AppComponent;
import unnamed.AppComponents;
import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.DrawableIds;
import unnamed.EventStream;
import unnamed.LayoutResources;
import unnamed.ListUtils;
import unnamed.Navigator;
import unnamed.SessionManager;
import unnamed.SessionStore;
import unnamed.SlideConfig;
import unnamed.SlideDirection;
import unnamed.StreamConsumer;
import unnamed.UiSchedulers;
import unnamed.ViewIds;
import unnamed.WorkSchedulers;

public class AccountSelectPopup extends BasePopupWindow
{
    public Context context;

    public ScrollView scrollView;

    public LinearLayout contentLayout;

    public View addAccountView;

    /**
     * Currency that gets the tick icon. It starts as the constructor's currency, is overwritten by
     * a row tap, and is the value onDismiss passes to the listener. Null or empty marks no row.
     */
    public String selectedCurrency;

    public boolean selectedByUser = false;

    /**
     * Decides whether the add-account view is shown. It keeps its last value, true at first,
     * whenever accountListData is null, because refreshAccounts then leaves it alone.
     */
    public boolean hasMore = true;

    /**
     * refreshAccounts clears and refills this same instance, and the same object is handed to the
     * adapter, so the popup and the adapter share one list.
     */
    public ArrayList<AccountItem> accountItems = new ArrayList();

    /**
     * Read only by initView. When it is empty the total section is hidden, and the other three
     * total fields are not used.
     */
    public String totalModuleTitle;

    public String totalAccountTitle;

    public String totalAccountMoney;

    public String totalIconUrl;

    public NoScrollListView accountListView;

    public AccountListData accountListData;

    public AccountAdapter accountAdapter;

    public AccountSelectPopup.OnCurrencySelectListener dismissListener;

    public SessionStore session;

    public AccountSelectPopup(Context context, String currency, AccountListData accountListData, int width, int height) {
        super(context, width, height);
        // These fields must be set before initView runs, because initView and refreshAccounts read
        // context and accountListData.
        this.context = context;
        selectedCurrency = currency;
        this.accountListData = accountListData;
        initView(context);
    }

    private void initView(Context context) {
        // The session is fetched first because refreshAccounts returns without doing anything
        // while it is null.
        session = SessionManager.get(this.context);
        scrollView = (ScrollView) LayoutInflater.from(context).inflate(LayoutResources.mutilaccount1_layout_window2, null);
        contentLayout = (LinearLayout) scrollView.findViewById(ViewIds.parent_layout);
        accountListView = (NoScrollListView) scrollView.findViewById(ViewIds.multi_gridView);
        View totalAccountLayout = scrollView.findViewById(ViewIds.total_layout);
        if (TextUtils.isEmpty(totalModuleTitle)) {
            totalAccountLayout.setVisibility(View.GONE);
        } else {
            totalAccountLayout.setVisibility(View.VISIBLE);
            TextView totalModuleTitleText = (TextView) scrollView.findViewById(ViewIds.total_module_title);
            TextView totalAccountTitleText = (TextView) scrollView.findViewById(ViewIds.total_account_title);
            TextView totalAccountMoneyText = (TextView) scrollView.findViewById(ViewIds.total_account_money);
            ImageView totalIcon = (ImageView) scrollView.findViewById(ViewIds.pop_win_total_account);
            totalModuleTitleText.setText(totalModuleTitle);
            totalAccountTitleText.setText(totalAccountTitle);
            totalAccountMoneyText.setText(totalAccountMoney);
            Glide.with(context).load(totalIconUrl).into(totalIcon);
        }
        TextView accountTitle = (TextView) scrollView.findViewById(ViewIds.multi_module_title);
        // The module title keeps its layout text unless the data supplies a non-empty title.
        if (accountListData != null && !TextUtils.isEmpty(accountListData.getTitle())) {
            accountTitle.setText(accountListData.getTitle());
        }
        // addAccountView must be found before refreshAccounts runs, because that method sets its
        // visibility and click handler.
        addAccountView = scrollView.findViewById(ViewIds.add_account);
        refreshAccounts();
        T(scrollView);
    }

    @Override
    public void b0() {
        super.b0();
        // The flag is cleared each time this runs. The 200 ms wait runs on a background scheduler
        // and the result is observed on the main scheduler, because scrollTo touches a view.
        selectedByUser = false;
        // Scroll the list back to the top shortly after the popup is shown
        EventStream.just("delay").delay(200L, TimeUnit.MILLISECONDS).subscribeOn(WorkSchedulers.background()).observeOn(UiSchedulers.main()).subscribe(new StreamConsumer<String>() {
            @Override
            public void accept(String value) throws Exception {
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Replaces the data and rebuilds the rows at once. Passing null empties the list and leaves
     * hasMore at its previous value.
     */
    public void setAccountListData(AccountListData accountListData) {
        this.accountListData = accountListData;
        refreshAccounts();
    }

    public final void refreshAccounts() {
        if (session == null) {
            return;
        }
        if (accountListData != null) {
            hasMore = accountListData.getHas_more();
        }
        if (hasMore) {
            addAccountView.setVisibility(View.VISIBLE);
            // The click listener is attached again on every refresh, replacing the previous one.
            // Taps for which CommonUtils.isFastClick() returns true are ignored.
            addAccountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastClick()) {
                        Navigator.instance.openAddAccount();
                        d();
                    }
                }
            });
        } else {
            addAccountView.setVisibility(View.GONE);
        }
        // Rows are rebuilt from scratch each time, with each AccountBean wrapped in a new
        // AccountItem. A null or empty account list leaves accountItems empty, and the adapter
        // then shows a single empty-state row.
        accountItems.clear();
        if (accountListData != null && !ListUtils.isEmpty(accountListData.getAccounts())) {
            for (AccountBean accountBean : accountListData.getAccounts()) {
                AccountItem accountItem = new AccountItem(false, accountBean);
                accountItems.add(accountItem);
            }
        }
        // The adapter is created once and then reused. Later refreshes only swap in its list and
        // notify it of the change.
        if (accountAdapter == null) {
            accountAdapter = new AccountAdapter(context, accountItems);
            accountListView.setAdapter(accountAdapter);
        } else {
            accountAdapter.updateAccounts(accountItems);
        }
    }

    public BasePopupWindow setDismissListener(AccountSelectPopup.OnCurrencySelectListener listener) {
        dismissListener = listener;
        // Returns this so that the call can be chained after construction.
        return this;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            // This runs on every dismissal, whether or not a row was tapped. The listener
            // therefore receives either the tapped currency or the value passed to the
            // constructor, which may be null.
            dismissListener.onSelected(selectedCurrency);
        }
    }

    @Override
    public Animation u() {
        // Builds a slide from IDLE to BOTTOM; y below builds the reverse slide, from BOTTOM to
        // IDLE.
        return AnimationBuilder.create().withSlide(new SlideConfig().from(SlideDirection.IDLE).to(SlideDirection.BOTTOM)).build();
    }

    @Override
    public Animation y() {
        return AnimationBuilder.create().withSlide(new SlideConfig().from(SlideDirection.BOTTOM).to(SlideDirection.IDLE)).build();
    }

    /**
     * Callers subclass this and implement onSelected, which receives the currency string held at
     * the moment the popup closes.
     */
    public abstract static class OnCurrencySelectListener {
        public abstract void onSelected(String currency);
    }

    /**
     * Holds the row's child views and is stored on the row with setTag, so a recycled row can skip
     * findViewById.
     */
    public static class AccountViewHolder {

        public TextView currencyText;

        public TextView balanceText;

        public ImageView currencyIcon;

        public ImageView selectIcon;

        public View accountLayout;

        private AccountViewHolder() {}

    }

    /**
     * Uses two view types. typeEmpty (0) applies when the list is null or empty and gives exactly
     * one placeholder row. typeAccount (1) gives one row per AccountItem. For example, three
     * accounts give getCount 3 and three account rows, while no accounts give getCount 1 and one
     * empty view.
     */
    public class AccountAdapter extends BaseAdapter {

        public AppComponent appComponent = null;

        public int typeAccount = 1;

        public int typeEmpty = 0;

        public Context context;

        public LayoutInflater inflater;

        public ArrayList<AccountItem> accounts;

        public AccountAdapter(Context context, ArrayList<AccountItem> accounts) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.accounts = accounts;
            appComponent = AppComponents.of(MyApplication.getInstance());
        }

        public final View createEmptyView(int position, View cacheView) {
            // Inflates a new view on every call; position and cacheView are not used.
            View emptyView = inflater.inflate(LayoutResources.empty_view, null);
            return emptyView;
        }

        public final View createAccountView(int position, View cacheView) {
            View rowView;
            AccountViewHolder accountHolder;
            // A null cacheView means a new row is inflated and its holder is attached. Otherwise
            // the holder is read back from the recycled row's tag. Because ListView recycles views
            // by type, a recycled view here is always an account row.
            if (cacheView == null) {
                accountHolder = new AccountViewHolder();
                rowView = inflater.inflate(LayoutResources.multi_account_item3, null);
                accountHolder.currencyIcon = (ImageView) rowView.findViewById(ViewIds.account_currency_img);
                accountHolder.selectIcon = (ImageView) rowView.findViewById(ViewIds.select_img);
                accountHolder.currencyText = (TextView) rowView.findViewById(ViewIds.account_currency);
                accountHolder.balanceText = (TextView) rowView.findViewById(ViewIds.account_money);
                accountHolder.accountLayout = rowView.findViewById(ViewIds.account_layout);
                rowView.setTag(accountHolder);
            } else {
                rowView = cacheView;
                accountHolder = (AccountViewHolder) cacheView.getTag();
            }
            final AccountItem item = getItem(position);
            // The tick shows only when selectedCurrency is non-empty and equals this row's
            // currency. For example, with USD selected, the USD row shows the tick and every other
            // row hides it. The outer popup's field is read, so rows bound after a tap reflect the
            // change.
            if (!TextUtils.isEmpty(selectedCurrency)) {
                if (selectedCurrency.equals(item.getAccount().getCurrency())) {
                    accountHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    accountHolder.selectIcon.setVisibility(View.GONE);
                }
            } else {
                accountHolder.selectIcon.setVisibility(View.GONE);
            }
            accountHolder.accountLayout.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so it always captures the row's current item
            // and never one from before the row was recycled.
            accountHolder.accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CommonUtils.isFastClick()) {
                        selectedByUser = true;
                        selectedCurrency = item.getAccount().getCurrency();
                        AccountSelectPopup.this.d();
                    }
                }
            });
            accountHolder.currencyText.setText(item.getAccount().getCurrency());
            // The icon is only reloaded when the row shows a different currency than before
            if (accountHolder.currencyIcon.getTag() != null) {
                if (!((String) accountHolder.currencyIcon.getTag()).equals(item.getAccount().getCurrency())) {
                    Glide.with(context).load(item.getAccount().getCurrency_icon()).placeholder(DrawableIds.currency_place).error(DrawableIds.currency_place).into(accountHolder.currencyIcon);
                    accountHolder.currencyIcon.setTag(item.getAccount().getCurrency());
                }
            } else {
                Glide.with(context).load(item.getAccount().getCurrency_icon()).placeholder(DrawableIds.currency_place).error(DrawableIds.currency_place).into(accountHolder.currencyIcon);
                accountHolder.currencyIcon.setTag(item.getAccount().getCurrency());
            }
            // With server index 0, only the display balance is shown. Any other index shows the
            // balance and the frozen amount joined by a spaced bar, for example "10.00  |  2.00".
            if (AppConfig.INSTANCE.getServerIndex() == 0) {
                accountHolder.balanceText.setText(item.getAccount().getBalance_dis());
            } else if (item.getAccount() != null) {
                accountHolder.balanceText.setText(item.getAccount().getBalance_dis() + "  |  " + item.getAccount().getFrozen_dis());
            }
            return rowView;
        }

        public void updateAccounts(ArrayList<AccountItem> accounts) {
            this.accounts = accounts;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(accounts) ? 1 : accounts.size();
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public AccountItem getItem(int position) {
            // Called only for account rows. On an empty list, getView returns the empty view and
            // never reaches this method.
            return accounts.get(position);
        }

        @Override
        public int getViewTypeCount() {
            return 2;

        }

        @Override
        public int getItemViewType(int position) {
            if (ListUtils.isEmpty(accounts)) return typeEmpty;
            return typeAccount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Dispatches on the view type. getItemViewType only ever returns one of these two
            // types, so the final null return is never reached.
            if (getItemViewType(position) == typeEmpty) {
                return createEmptyView(position, convertView);
            }
            if (getItemViewType(position) == typeAccount) {
                return createAccountView(position, convertView);
            }
            return null;
        }
    }
}
