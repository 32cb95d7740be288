/*
 * Shows one order of an account with a live price, its leverage or financing amount and its
 * status, and lets the user cancel it. onCreate sets the layout and resolves the account, order id
 * and symbol from the injected route params, or else straight from the intent. If any of them is
 * empty it binds no views, and onResume then makes no requests. Otherwise each onResume asks the
 * presenter for a quote and the order detail, and pause, stop and destroy dispose both, so each
 * return to the screen fetches them again. Replies arrive in onStockInfoLoaded,
 * onOrderDetailLoaded and onCancelResult, and the order kept in orderInfo feeds the stock links
 * and the cancel button.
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
import unnamed.StockUtils;

import unnamed.Navigator;
import unnamed.SuspendDetailsPresenter;
import unnamed.SuspendDetailsView;
import io.reactivex.disposables.Disposable;

@Route(path = "/app/suspend_details")
public class SuspendDetailsAActivity extends BasePresenterActivity<SuspendDetailsPresenter> implements SuspendDetailsView {

    /**
     * Set from the same-named route extra by the param injector. The empty default lets onCreate
     * see whether an account was injected.
     */
    @Autowired(name = "account")
    public String accountParam = "";
    @Autowired(name = "order_id")
    public String orderIdParam = "";
    @Autowired(name = "symbol")
    public String symbolParam = "";

    /**
     * Working values from onCreate; all three are non-empty whenever the views are bound.
     */
    public String account;
    public String orderId;
    public String symbol;

    /**
     * Live requests, recreated in onResume only when null or disposed, and disposed on pause, stop
     * and destroy.
     */
    public Disposable quoteSubscription;
    public Disposable orderSubscription;

    /**
     * Order from the last successful detail reply. It is null until then, and the stock links and
     * cancel button ignore taps while it is null.
     */
    public OrderDetail.OrderInfo orderInfo;

    public View scrollView;
    public View orderStateLayout;
    public TextView orderStateView;
    public TextView closeOrderButton;
    public View backButton;
    public TextView stockNameView;
    public TextView priceStartView;
    public TextView quantityView;
    public TextView stockLeverView;
    public View financeAmountLayout;
    public TextView financeAmountView;
    public TextView orderTimeView;
    public TextView stockCodeView;
    public TextView priceNowView;
    public View cancelLayout;
    public ImageView tradeImageView;
    public View stockLeverLayout;


    @Override
    public void loadOrderData() {
        // Starts an order-detail request, passing the order id before the account, unless one is
        // still live. The new Disposable replaces the stored one.
        if (orderSubscription == null || orderSubscription.isDisposed()) {
            orderSubscription = presenter.loadOrderDetail(orderId, account);
        }
    }

    /**
     * Binds the views and sends back, cancel, stock code and stock name clicks to onClick. When
     * this never runs, scrollView stays null, and onResume checks for that.
     */
    public final void initViews() {
        scrollView = findViewById(R.id.scrollView);
        financeAmountLayout = findViewById(R.id.rmb_financing_amount_layout);
        orderStateLayout = findViewById(R.id.order_state_layout);
        findViewById(R.id.progress_bar);
        orderStateView = findViewById(R.id.order_state);
        closeOrderButton = findViewById(R.id.close_order);
        cancelLayout = findViewById(R.id.cancle_layout);
        backButton = findViewById(R.id.btn_back);
        stockNameView = findViewById(R.id.stock_name);
        priceStartView = findViewById(R.id.price_start);
        quantityView = findViewById(R.id.num);
        tradeImageView = findViewById(R.id.trade_img);
        stockLeverView = findViewById(R.id.stock_lever);
        financeAmountView = findViewById(R.id.rmb_financing_amount);
        orderTimeView = findViewById(R.id.order_last_time);
        stockCodeView = findViewById(R.id.stock_code);
        priceNowView = findViewById(R.id.price_now);
        stockLeverLayout = findViewById(R.id.stock_lever_layout);
        backButton.setOnClickListener(this);
        closeOrderButton.setOnClickListener(this);
        stockCodeView.setOnClickListener(this);
        stockNameView.setOnClickListener(this);
    }

    public final void openStockDetail() {
        // Does nothing until an order has loaded; after that it opens the stock page for the
        // order's symbol and name.
        if (orderInfo != null) {
            Navigator.openStockDetail(orderInfo.symbol, orderInfo.name);
        }
    }

    @Override
    public void onStockInfoLoaded(StockInstInfoResult result) {
        // Shows the first entry's instant price for every symbol and side. An exception, such as
        // one from an empty list, is swallowed and the old price is kept.
        try {
            if (result != null) {
                StockInstInfo stockInstInfo = result.stock_info.get(0);
                if (stockInstInfo != null) {
                    priceNowView.setText(stockInstInfo.instant);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onOrderDetailLoaded(OrderDetail orderDetail) {
        // Code 0 is success. The data is used without a null check, so a successful reply must
        // carry an order.
        if (orderDetail != null && orderDetail.code == 0) {
            scrollView.setVisibility(View.VISIBLE);
            showContent();
            orderInfo = orderDetail.data;
            stockCodeView.setText(StockUtils.stripMarketPrefix(orderInfo.symbol));
            stockNameView.setText(orderInfo.name);
            // Side "1" shows the buy icon, and any other non-empty side shows the sell icon and
            // hides the lever row. The symbol check below then sets the lever row's visibility
            // again, so in the end the symbol decides it.
            if (!TextUtils.isEmpty(orderInfo.side)) {
                if (orderInfo.side.equals("1")) {
                    tradeImageView.setImageResource(StockUtils.getBuyIconRes(this));
                } else {
                    tradeImageView.setImageResource(StockUtils.getSellIconRes(this));
                    stockLeverLayout.setVisibility(View.GONE);
                }
            }
            priceStartView.setText(orderInfo.price);
            quantityView.setText(orderInfo.qty);
            stockLeverView.setText(orderInfo.margin_leverage);
            orderTimeView.setText(orderInfo.created_at);
            // 不显示融资金额和订单状态，只显示杠杆
            if (StockUtils.isLeverSymbol(orderInfo.symbol)) {
                // Lever symbols show only the leverage row. Other symbols show the financing
                // amount and the status and hide the leverage row.
                financeAmountLayout.setVisibility(View.GONE);
                orderStateLayout.setVisibility(View.GONE);
                stockLeverLayout.setVisibility(View.VISIBLE);
            } else {
                financeAmountLayout.setVisibility(View.VISIBLE);
                orderStateLayout.setVisibility(View.VISIBLE);
                stockLeverLayout.setVisibility(View.GONE);
                financeAmountView.setText(orderInfo.finance_amount);
                if (!TextUtils.isEmpty(orderInfo.status)) {
                    // Each status from 1 to 14 maps to its own text. Any other integer leaves the
                    // state row's text unchanged, and a non-integer throws NumberFormatException.
                    switch (Integer.valueOf(orderInfo.status)) {
                        case 10:
                            orderStateView.setText(R.string.suspend_order_status_10);
                            break;
                        case 11:
                            orderStateView.setText(R.string.suspend_order_status_11);
                            break;
                        case 12:
                            orderStateView.setText(R.string.suspend_order_status_12);
                            break;
                        case 13:
                            orderStateView.setText(R.string.suspend_order_status_13);
                            break;
                        case 14:
                            orderStateView.setText(R.string.suspend_order_status_14);
                            break;
                        case 1:
                            orderStateView.setText(R.string.suspend_order_status_1);
                            break;
                        case 2:
                            orderStateView.setText(R.string.suspend_order_status_2);
                            break;
                        case 3:
                            orderStateView.setText(R.string.suspend_order_status_3);
                            break;
                        case 4:
                            orderStateView.setText(R.string.suspend_order_status_4);
                            break;
                        case 5:
                            orderStateView.setText(R.string.suspend_order_status_5);
                            break;
                        case 6:
                            orderStateView.setText(R.string.suspend_order_status_6);
                            break;
                        case 7:
                            orderStateView.setText(R.string.suspend_order_status_7);
                            break;
                        case 9:
                            orderStateView.setText(R.string.suspend_order_status_9);
                            break;
                        case 8:
                            orderStateView.setText(R.string.suspend_order_status_8);
                            break;
                    }
                }
            }

            // 撤单按钮
            final int status = TextUtils.isEmpty(orderInfo.status) ? 0 : Integer.valueOf(orderInfo.status);
            // The status is parsed again; an empty one hides the cancel area, and any other must be
            // an integer string for every symbol. Values 1, 5, 6 and 7 show the cancel area.
            if (status == 1 || status == 5 || status == 6 || status == 7) {
                cancelLayout.setVisibility(View.VISIBLE);
            } else {
                cancelLayout.setVisibility(View.GONE);
            }
        } else if (orderDetail == null || orderDetail.code != 0) {
            // A null reply or a non-zero code hides the content and the cancel area and calls
            // showError.
            scrollView.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            showError();
        }
    }

    @Override
    public void onCancelResult(BaseResult baseResult) {
        // A null result is ignored. Code 0 shows the success text with type 1 and closes the
        // screen; otherwise the server message, if present, is shown with type 2.
        if (baseResult != null) {
            if (baseResult.getCode() == 0) {
                showErrorSnackbar(1, getString(R.string.dismiss_order_success));
                finish();
            } else {
                if (baseResult.getMsg() != null) {
                    showErrorSnackbar(2, baseResult.getMsg());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Cancelling sends the loaded order's own order_id and
        // instrument type and is ignored before an order loads.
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
        // The layout is set directly here, and getLayoutId also reports it.
        setContentView(R.layout.suspend_details_a);
        account = getIntent().getStringExtra("account");
        orderId = getIntent().getStringExtra("order_id");
        symbol = getIntent().getStringExtra("symbol");
        // A non-empty injected account replaces all three values read from the intent, even if the
        // injected order id or symbol is empty.
        if (!TextUtils.isEmpty(accountParam)) {
            account = accountParam;
            orderId = orderIdParam;
            symbol = symbolParam;
        }
        // An empty value does not close the activity; it only skips initViews, which leaves the
        // screen without bound views.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(symbol)) {
            return;
        }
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
        // No views were bound in onCreate, so no request is made; the callbacks would otherwise
        // write to null views.
        if (scrollView == null) {
            return;
        }
        // Restarts the requests that the last pause disposed; a live one is kept.
        if (quoteSubscription == null || quoteSubscription.isDisposed()) {
            quoteSubscription = presenter.loadStockInfo(symbol, "small");
        }
        if (orderSubscription == null || orderSubscription.isDisposed()) {
            orderSubscription = presenter.loadOrderDetail(orderId, account);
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

    @Override
    public int getLayoutId() {
        return R.layout.suspend_details_a;
    }
}
