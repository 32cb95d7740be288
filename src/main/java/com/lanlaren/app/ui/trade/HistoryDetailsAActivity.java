/*
 * Shows one order's detail screen for the "/app/history_details" route. onCreate settles account,
 * order id and symbol from intent extras or router-injected fields and stops early if any is
 * empty. Otherwise it binds views and asks the presenter for the order. showOrderDetail, the
 * OrderDetailView callback, stores the order in orderInfo and fills the views: direction icon and
 * time row, signed and colored earn, prices, quantity, lever and financing rows. Name and code
 * taps use orderInfo to open the stock detail, so they do nothing until a valid detail has
 * arrived.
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
import com.lanlaren.app.model.stock.OrderDetail;
import unnamed.StockUtils;

import unnamed.Navigator;
import unnamed.OrderDetailPresenter;
import unnamed.OrderDetailView;

////交易记录

@Route(path = "/app/history_details")
public class HistoryDetailsAActivity extends BasePresenterActivity<OrderDetailPresenter> implements OrderDetailView {

    /**
     * Router-injected values. The empty-string defaults let TextUtils.isEmpty in onCreate tell
     * whether an account was supplied this way.
     */
    @Autowired(name = "account")
    public String autowiredAccount = "";
    @Autowired(name = "order_id")
    public String autowiredOrderId = "";
    @Autowired(name = "symbol")
    public String autowiredSymbol = "";

    /**
     * Effective request keys, taken from intent extras unless the autowired fields override them
     * in onCreate.
     */
    public String account;
    public String orderId;
    public String symbol;

    public View btnBack;
    public TextView stockName;
    public TextView stockCode;
    public TextView stockProfit;
    /**
     * Set only by showOrderDetail on a valid response and null before that, which goToStockDetail
     * checks.
     */
    public OrderDetail.OrderInfo orderInfo;
    public View lineTop;
    public TextView priceStart;
    public TextView priceClose;
    public TextView num;

    public View rmbFinancingAmountLayout;
    public TextView rmbFinancingAmount;

    public TextView stockLever;

    public TextView orderOpenTime;
    public TextView orderCloseTime;
    public ImageView tradeImg;
    public View orderOpenTimeLayout;
    public View orderCloseTimeLayout;

    public View leverLayout;
    public View priceStartLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        orderId = getIntent().getStringExtra("order_id");
        symbol = getIntent().getStringExtra("symbol");
        // Router extras replace all intent values once an account was injected
        if (!TextUtils.isEmpty(autowiredAccount)){
            account = autowiredAccount;
            // Order id and symbol follow the account even when they are empty, and an empty one
            // then fails the check below.
            orderId = autowiredOrderId;
            symbol = autowiredSymbol;
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(symbol)) {
            // With any key missing, no views are bound, no listeners are attached and no detail is
            // requested.
            return;
        }
        initViews();
        // The order is fetched by order id and account only; symbol is required above but not
        // sent.
        presenter.getOrderDetail(orderId, account);
    }

    /**
     * Must run before showOrderDetail, which writes to the fields bound here without null checks.
     */
    public final void initViews() {
        priceStartLayout = findViewById(R.id.price_start_layout);
        rmbFinancingAmountLayout = findViewById(R.id.rmb_financing_amount_layout);
        rmbFinancingAmount = findViewById(R.id.rmb_financing_amount);
        tradeImg = findViewById(R.id.trade_img);

        findViewById(R.id.progress_bar);
        orderOpenTimeLayout = findViewById(R.id.order_open_time_layout);
        orderCloseTimeLayout = findViewById(R.id.order_close_time_layout);
        btnBack = findViewById(R.id.btn_back);
        stockName = findViewById(R.id.stock_name);
        stockCode = findViewById(R.id.stock_code);
        stockProfit = findViewById(R.id.stock_profit);
        lineTop = findViewById(R.id.line_top);
        priceStart = findViewById(R.id.price_start);
        priceClose = findViewById(R.id.price_close);
        num = findViewById(R.id.num);
        stockLever = findViewById(R.id.stock_lever);
        orderOpenTime = findViewById(R.id.order_open_time);
        orderCloseTime = findViewById(R.id.order_close_time);
        leverLayout = findViewById(R.id.lever_layout);

        // The activity is the click listener for all three views; onClick tells them apart by id.
        btnBack.setOnClickListener(this);
        stockCode.setOnClickListener(this);
        stockName.setOnClickListener(this);

    }



    public final void goToStockDetail() {
        if (orderInfo != null) {
            Navigator.openStockDetail(orderInfo.symbol, orderInfo.name);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.history_details_a;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.stock_name) {
            goToStockDetail();
        } else if (v.getId() == R.id.stock_code) {
            goToStockDetail();
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }

    }

    @Override
    public void showOrderDetail(OrderDetail info) {
        // A missing body, a nonzero code or missing data leaves the screen as laid out and
        // orderInfo unchanged.
        if (info == null ||info.code != 0 || info.data == null){
            return;
        }
        orderInfo =  info.data;
        stockCode.setText(StockUtils.stripMarketPrefix(orderInfo.symbol));
        stockName.setText(orderInfo.name);

        // Side "1" shows the buy icon and the open-time row. Any other non-empty side shows the
        // sell icon and the close-time row. An empty or null side leaves the icon and both rows as
        // the layout has them.
        if (!TextUtils.isEmpty(orderInfo.side)) {
            if (orderInfo.side.equals("1")) {
                tradeImg.setImageResource(StockUtils.getBuyIconRes(HistoryDetailsAActivity.this));
                orderOpenTimeLayout.setVisibility(View.VISIBLE);
                orderCloseTimeLayout.setVisibility(View.GONE);
            } else {
                tradeImg.setImageResource(StockUtils.getSellIconRes(HistoryDetailsAActivity.this));
                orderOpenTimeLayout.setVisibility(View.GONE);
                orderCloseTimeLayout.setVisibility(View.VISIBLE);
            }
        }
        String earn = orderInfo.earn;
        if (earn != null) {
            // earn and earn_rate must parse as doubles, since Double.valueOf throws otherwise. The
            // rate is a fraction scaled to a percent: earn_rate "0.0567" becomes 5.67 before
            // formatting. Positive earn gets an explicit "+", negative earn keeps its own minus
            // sign, and zero uses the neutral text color.
            if (Double.valueOf(earn) > 0) {
                stockProfit.setText("+" + StockUtils.roundStringToTwoDecimals(orderInfo.earn) + " (" + StockUtils.formatTwoDecimals(Double.valueOf(orderInfo.earn_rate) * 100) + "%)");
                stockProfit.setTextColor(StockUtils.getStockChgColor(HistoryDetailsAActivity.this));
                lineTop.setBackgroundColor(StockUtils.getStockChgColor(HistoryDetailsAActivity.this));
            } else if (Double.valueOf(orderInfo.earn) < 0) {
                stockProfit.setText(StockUtils.roundStringToTwoDecimals(orderInfo.earn) + " (" + StockUtils.formatTwoDecimals(Double.valueOf(orderInfo.earn_rate) * 100) + "%)");
                stockProfit.setTextColor(StockUtils.getReversedChgColor(HistoryDetailsAActivity.this));
                lineTop.setBackgroundColor(StockUtils.getReversedChgColor(HistoryDetailsAActivity.this));
            } else {
                stockProfit.setText(StockUtils.roundStringToTwoDecimals(orderInfo.earn) + " (" + StockUtils.formatTwoDecimals(Double.valueOf(orderInfo.earn_rate) * 100) + "%)");
                stockProfit.setTextColor(getResources().getColor(R.color.cfd_user_text_color_1));
                lineTop.setBackgroundColor(getResources().getColor(R.color.cfd_user_text_color_1));
            }
        }

        // These strings are shown exactly as received, with no formatting.
        priceStart.setText(orderInfo.cost_price);
        priceClose.setText(orderInfo.matched_price);
        num.setText(orderInfo.matched_qty);
        stockLever.setText(orderInfo.margin_leverage);


        // Both time rows get matched_at; the side branch above decides which of them is visible.
        orderOpenTime.setText(orderInfo.matched_at);
        orderCloseTime.setText(orderInfo.matched_at);

        // Lever symbols hide the financing amount and show the lever row only for side "1". An
        // empty or null side hides the lever row.
        if (StockUtils.isLeverSymbol(orderInfo.symbol)) {
            rmbFinancingAmountLayout.setVisibility(View.GONE);
            if ("1".equals(orderInfo.side)) {
                leverLayout.setVisibility(View.VISIBLE);
            } else {
                leverLayout.setVisibility(View.GONE);
            }

        } else {
            // Non-lever symbols show the financing amount and start price rows and hide the lever
            // row. The lever branch leaves the start price row as laid out.
            rmbFinancingAmountLayout.setVisibility(View.VISIBLE);
            rmbFinancingAmount.setText(orderInfo.finance_amount);
            priceStartLayout.setVisibility(View.VISIBLE);
            leverLayout.setVisibility(View.GONE);
        }
    }


}
