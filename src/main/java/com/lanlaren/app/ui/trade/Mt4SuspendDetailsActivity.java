/*
 * Shows one order of an account with a live price, and lets the user cancel it. onCreate takes the
 * account, order id, symbol and display type from the injected route params, or else straight from
 * the intent, and finishes if any of them is empty. Each onResume asks the presenter for a quote
 * and the order history and keeps the two Disposables. onPause, onStop and onDestroy dispose them,
 * so every return to the screen fetches both again. Replies come back through onStockInfoLoaded,
 * onOrderHistoryLoaded and onCancelResult, and the order stored in orderInfo feeds the quote
 * callback, the stock links and the cancel button.
 */
package com.lanlaren.app.ui.trade;

import com.lanlaren.app.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.base.BasePresenterActivity;
import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.OrderDetail;
import com.lanlaren.app.model.trade.OrderHistory;
import unnamed.StockUtils;

import unnamed.Mt4SuspendDetailsPresenter;
import unnamed.Mt4SuspendDetailsView;
import unnamed.Navigator;
import unnamed.ListUtils;
import io.reactivex.disposables.Disposable;

@Route(path = "/app/suspend_details_fx")
public class Mt4SuspendDetailsActivity extends BasePresenterActivity<Mt4SuspendDetailsPresenter> implements Mt4SuspendDetailsView {

    /**
     * Set from the route extra of the same name by the param injector. The empty default lets
     * onCreate tell whether an account was injected.
     */
    @Autowired(name = "account")
    public String accountParam = "";
    @Autowired(name = "order_id")
    public String orderIdParam = "";
    @Autowired(name = "symbol")
    public String symbolParam = "";
    @Autowired(name = "display_type")
    public String displayTypeParam = "";

    /**
     * Working values chosen in onCreate from the intent or the injected params; all four are
     * non-empty once initViews has run.
     */
    public String account;
    public String orderId;
    public String symbol;
    public String displayTypeText;

    /**
     * Live quote and order requests. Each is recreated in onResume only when it is null or
     * disposed, and it is disposed again on pause, stop and destroy.
     */
    public Disposable quoteSubscription;
    public Disposable orderSubscription;

    /**
     * First record of the latest successful order-history reply. It stays null until then, and
     * while it is null the stock links, the cancel button and the quote callback do nothing.
     */
    public OrderDetail.OrderInfo orderInfo;

    public View bottomLayout;
    public View scrollView;
    public TextView closeOrderButton;
    public View backButton;
    public TextView stockNameView;
    public TextView priceStartView;
    public TextView priceStartTitleView;
    public TextView quantityView;
    public TextView quantityTitleView;
    public TextView orderIdView;
    public TextView orderTimeView;
    public TextView stockCodeView;
    public TextView priceNowView;
    public TextView priceNowTitleView;
    public TextView stopLossView;
    public TextView takeProfitView;
    public TextView marginView;
    public TextView tradeDirectionView;
    public ImageView tradeImageView;
    public View cancelLayout;

    /**
     * Parsed from displayTypeText. The values 6 and 7 give the quantity a unit suffix and retitle
     * the price and quantity rows.
     */
    public int displayType;

    @Override
    public int getLayoutId() {
        return R.layout.suspend_details_us;
    }

    @Override
    public void loadOrderData() {
        // Starts an order-history request unless one is still live, so calls through here never
        // overlap; the new Disposable replaces the stored one.
        if (orderSubscription == null || orderSubscription.isDisposed()) {
            orderSubscription = presenter.loadOrderHistory(account, orderId);
        }
    }

    /**
     * Binds every view and routes back, cancel, stock code and stock name clicks to onClick. It
     * must run before any presenter callback touches these fields.
     */
    public final void initViews() {
        scrollView = findViewById(R.id.scrollView);
        bottomLayout = findViewById(R.id.bottom_layout);
        findViewById(R.id.progress_bar);
        closeOrderButton = findViewById(R.id.close_order);
        backButton = findViewById(R.id.btn_back);
        stockNameView = findViewById(R.id.stock_name);
        priceStartView = findViewById(R.id.price_start);
        priceStartTitleView = findViewById(R.id.price_start_title);
        quantityView = findViewById(R.id.num);
        quantityTitleView = findViewById(R.id.num_title);
        orderIdView = findViewById(R.id.suspend_order_id);
        orderTimeView = findViewById(R.id.order_last_time);
        stockCodeView = findViewById(R.id.stock_code);
        priceNowView = findViewById(R.id.price_now);
        priceNowTitleView = findViewById(R.id.price_now_title);
        stopLossView = findViewById(R.id.stop_loss);
        takeProfitView = findViewById(R.id.stop_profit);
        marginView = findViewById(R.id.trade_bond);
        tradeDirectionView = findViewById(R.id.trade_direct);
        tradeImageView = findViewById(R.id.trade_img);
        cancelLayout = findViewById(R.id.cancle_layout);
        backButton.setOnClickListener(this);
        closeOrderButton.setOnClickListener(this);
        stockCodeView.setOnClickListener(this);
        stockNameView.setOnClickListener(this);
    }

    public final void openStockDetail() {
        // A tap before the order has loaded is ignored; after that it opens the stock page for the
        // order's own symbol and name.
        if (orderInfo != null) {
            Navigator.openStockDetail(orderInfo.symbol, orderInfo.name);
        }
    }

    @Override
    public void onStockInfoLoaded(StockInstInfoResult result) {
        // Any exception, such as an empty stock_info list or a null side, is swallowed, and the
        // shown price stays as it was.
        try {
            if (result != null) {
                StockInstInfo stockInstInfo = result.stock_info.get(0);
                if (stockInstInfo != null) {
                    // The field shown depends on the symbol's quote kind and the order side. For
                    // an ask-quoted symbol, a side containing "1" shows s1 and other sides show
                    // b1; bid-quoted and inverse-quoted symbols swap the two. For example, a
                    // bid-quoted symbol with side "1" and b1 "1.0850" shows "1.0850". Any other
                    // symbol, or an empty chosen field, leaves the price untouched.
                    if (StockUtils.isAskQuotedSymbol(symbol)) {
                        if (orderInfo != null) {
                            if (orderInfo.side.contains("1")) {
                                if (!TextUtils.isEmpty(stockInstInfo.s1)) {
                                    priceNowView.setText(stockInstInfo.s1);
                                }
                            } else {
                                if (!TextUtils.isEmpty(stockInstInfo.b1)) {
                                    priceNowView.setText(stockInstInfo.b1);
                                }
                            }
                        }
                    } else if (StockUtils.isBidQuotedSymbol(symbol) || StockUtils.isInverseQuotedSymbol(symbol)) {
                        if (orderInfo != null) {
                            if (orderInfo.side.contains("1")) {
                                if (!TextUtils.isEmpty(stockInstInfo.b1)) {
                                    priceNowView.setText(stockInstInfo.b1);
                                }
                            } else {
                                if (!TextUtils.isEmpty(stockInstInfo.s1)) {
                                    priceNowView.setText(stockInstInfo.s1);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onOrderHistoryLoaded(OrderHistory orderHistory) {
        // Code 0 counts as success and reveals the content even when data is empty. In that case
        // the views keep their earlier text and orderInfo keeps its previous value.
        if (orderHistory != null && orderHistory.code == 0) {
            scrollView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            showContent();
            if (ListUtils.isEmpty(orderHistory.data)) {
                return;
            }
            // Only the first record is shown.
            orderInfo = orderHistory.data.get(0);
            stockCodeView.setText(StockUtils.stripMarketPrefix(orderInfo.symbol));
            stockNameView.setText(orderInfo.name);
            priceStartView.setText(orderInfo.price);
            // For display types 6 and 7 the unit string is appended to the quantity text, so qty
            // "2" becomes "2" followed by that string.
            if (displayType == 6 || displayType == 7) {
                quantityView.setText(orderInfo.qty + getResources().getText(R.string.trade_order_max_bug_ceil));
            } else {
                quantityView.setText(orderInfo.qty);
            }
            orderIdView.setText(orderInfo.order_id);
            orderTimeView.setText(orderInfo.created_at);
            // An empty stop loss, or one that parses to zero such as "0.00", shows the not-set
            // text. Non-numeric text makes Double.valueOf throw, and nothing here catches it.
            if (TextUtils.isEmpty(orderInfo.stop_loss) || Double.valueOf(orderInfo.stop_loss) == 0.0) {
                stopLossView.setText(R.string.account_page_hold_no_setting);
            } else {
                stopLossView.setText(orderInfo.stop_loss);
            }
            // Same rule as the stop loss: empty or zero shows the not-set text.
            if (TextUtils.isEmpty(orderInfo.take_profit) || Double.valueOf(orderInfo.take_profit) == 0.0) {
                takeProfitView.setText(R.string.account_page_hold_no_setting);
            } else {
                takeProfitView.setText(orderInfo.take_profit);
            }
            marginView.setText(orderInfo.init_margin);

            // Only a side exactly equal to "1" counts as buy; any other non-empty side shows sell.
            // An empty side leaves the direction row as it was.
            if (!TextUtils.isEmpty(orderInfo.side)) {
                if (orderInfo.side.equals("1")) {
                    tradeDirectionView.setText(R.string.hold_details_page_trade_buy);
                    tradeImageView.setImageResource(StockUtils.getBuyIconRes(this));
                } else {
                    tradeDirectionView.setText(R.string.hold_details_page_trade_sell);
                    tradeImageView.setImageResource(StockUtils.getSellIconRes(this));
                }
            }

            // 撤单按钮
            final int status = TextUtils.isEmpty(orderInfo.status) ? 0 : Integer.valueOf(orderInfo.status);
            // An empty status hides the cancel area; any other must be an integer string. Values 1,
            // 5, 6 and 7 show the cancel area, and anything else hides it.
            if (status == 1 || status == 5 || status == 6 || status == 7) {
                cancelLayout.setVisibility(View.VISIBLE);
            } else {
                cancelLayout.setVisibility(View.GONE);
            }

            // 挂单类型设置不同名称
            if (displayType == 6 || displayType == 7) {
                // Relabels the price, quantity and commission-price rows for display types 6 and 7
                // and sets the suffixed quantity again; other types keep the layout's titles.
                priceNowTitleView.setText(getResources().getText(R.string.account_page_hold_now_price1));
                quantityTitleView.setText(getResources().getText(R.string.suspend_page_number));
                quantityView.setText(orderInfo.qty + getResources().getText(R.string.trade_order_max_bug_ceil));
                priceStartTitleView.setText(getResources().getText(R.string.suspend_page_suspend_commission_price));
            }
        } else if (orderHistory == null || orderHistory.code != 0) {
            // A null reply or a non-zero code hides the content and the bottom bar and calls
            // showError.
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            showError();
        }
    }

    @Override
    public void onCancelResult(BaseResult result) {
        // A null result is ignored. Code 0 shows the success text with type 1 and closes the
        // screen; otherwise the server message, if present, is shown with type 2.
        if (result != null) {
            if (result.getCode() == 0) {
                showErrorSnackbar(1, getString(R.string.dismiss_order_success));
                finish();
            } else {
                if (result.getMsg() != null) {
                    showErrorSnackbar(2, result.getMsg());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Cancelling uses the loaded order's own order_id and
        // instrument type, not orderId, and is ignored until an order has loaded.
        super.onClick(v);
        if (v.getId() == R.id.stock_name) {
            openStockDetail();
        } else if (v.getId() == R.id.stock_code) {
            openStockDetail();
        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.close_order) {
            if (orderInfo != null) {
                presenter.cancelOrder(account, orderInfo.order_id, orderInfo.instrument_type);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The plain intent extras are read first. A non-empty injected account then replaces all
        // four values together, even if some injected ones are empty.
        account = getIntent().getStringExtra("account");
        orderId = getIntent().getStringExtra("order_id");
        symbol = getIntent().getStringExtra("symbol");
        displayTypeText = getIntent().getStringExtra("display_type");
        if (!TextUtils.isEmpty(accountParam)) {
            account = accountParam;
            orderId = orderIdParam;
            symbol = symbolParam;
            displayTypeText = displayTypeParam;
        }
        // Any empty value closes the screen and returns before the views are bound.
        if (TextUtils.isEmpty(account)
                || TextUtils.isEmpty(orderId)
                || TextUtils.isEmpty(symbol)
                || TextUtils.isEmpty(displayTypeText)) {
            finish();
            return;
        }
        // The display type must be an integer string; anything else throws NumberFormatException
        // here.
        displayType = Integer.valueOf(displayTypeText);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the disposal done in onPause and onStop.
        if (quoteSubscription != null) {
            quoteSubscription.dispose();
        }
        if (orderSubscription != null) {
            orderSubscription.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here means neither request updates the screen while it is paused.
        if (quoteSubscription != null) {
            quoteSubscription.dispose();
        }
        if (orderSubscription != null) {
            orderSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests restart because the pause disposed them. A null or disposed Disposable is
        // replaced, while a live one is kept.
        if (quoteSubscription == null || quoteSubscription.isDisposed()) {
            quoteSubscription = presenter.loadStockInfo(symbol, "small");
        }
        if (orderSubscription == null || orderSubscription.isDisposed()) {
            orderSubscription = presenter.loadOrderHistory(account, orderId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same disposal as in onPause.
        if (quoteSubscription != null) {
            quoteSubscription.dispose();
        }
        if (orderSubscription != null) {
            orderSubscription.dispose();
        }
    }
}
