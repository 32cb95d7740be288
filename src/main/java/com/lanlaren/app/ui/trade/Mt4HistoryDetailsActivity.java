/*
 * Shows one order's detail for the "/app/history_details_fx" route. onCreate settles account,
 * order id, symbol and a numeric display type from intent extras or router-injected fields and
 * returns early if a key is empty. Otherwise it binds views and requests the detail, using the
 * typed request for display types 6 and 7. showOrderDetail, the OrderDetailView callback, stores
 * the order in orderInfo and fills earn, prices, quantity, stop levels, direction, margin, fees,
 * times and order id. Symbol kind and display type decide which fields and labels appear. Name and
 * code taps open the stock detail only once orderInfo is set.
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

@Route(path = "/app/history_details_fx")
public class Mt4HistoryDetailsActivity extends BasePresenterActivity<OrderDetailPresenter> implements OrderDetailView {

    /**
     * Router-injected values with empty defaults, so onCreate can use TextUtils.isEmpty to see
     * whether each was supplied.
     */
    @Autowired(name = "account")
    public String autowiredAccount = "";
    @Autowired(name = "order_id")
    public String autowiredOrderId = "";
    @Autowired(name = "symbol")
    public String autowiredSymbol = "";
    @Autowired(name = "display_type")
    public String autowiredDisplayType = "";


    public String account;
    public String orderId;
    public String symbol;
    /**
     * displayType is the string form and displayTypeCode its parsed value. The code stays 0 when
     * no display type is given, and showOrderDetail reads it again.
     */
    public String displayType;
    public int displayTypeCode;

    public View btnBack;
    public TextView stockName;
    public TextView stockCode;
    public TextView stockProfit;
    /**
     * Set only by showOrderDetail on a valid response; goToStockDetail does nothing while it is
     * null.
     */
    public OrderDetail.OrderInfo orderInfo;
    public View lineTop;
    public TextView priceStart;
    public TextView priceClose;
    public TextView num;
    public TextView stopLossText;
    public TextView stopProfitText;
    public TextView tradeBond;
    public TextView inventoryFee;
    public TextView counterFee;
    public TextView orderIdText;
    public View priceCloseLayout;
    public View orderCloseTimeLayout;
    public ImageView tradeImg;
    public TextView tradeDirect;
    public TextView orderOpenTime;
    public TextView orderCloseTime;
    public TextView counterFeeTitle;
    public View tradeBondLayout;

    public TextView priceStartShow;
    public TextView priceCloseShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        orderId = getIntent().getStringExtra("order_id");
        symbol = getIntent().getStringExtra("symbol");
        displayType = getIntent().getStringExtra("display_type");
        // Router extras replace all intent values once an account was injected
        if (!TextUtils.isEmpty(autowiredAccount)){
            account = autowiredAccount;
            // Order id and symbol follow the account even when they are empty, and an empty one
            // then fails the check below.
            orderId = autowiredOrderId;
            symbol = autowiredSymbol;
        }
        // The display type is overridden on its own, whether or not an account was injected.
        if (!TextUtils.isEmpty(autowiredDisplayType)){
            displayType = autowiredDisplayType;
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(symbol)) {
            // Without all three keys, no views are bound and no request is made.
            return;
        }
        if (!TextUtils.isEmpty(displayType)) {
            // Parsed only after the key check. displayType must then be decimal integer text, or
            // Integer.valueOf throws.
            displayTypeCode = Integer.valueOf(displayType);
        }
        initViews();
        // Display types 6 and 7 use getOrderDetailByType with type 1. Every other code, including
        // the default 0, uses getOrderDetail. showOrderDetail tests the same two codes, so both
        // places must be kept in step.
        if ((displayTypeCode == 6 || displayTypeCode == 7)) {
            presenter.getOrderDetailByType(orderId, account, 1);
        } else {
            presenter.getOrderDetail(orderId, account);
        }
    }

    public final void initViews() {
        tradeBondLayout = findViewById(R.id.trade_bond_layout);

        priceStartShow = findViewById(R.id.price_start_show);
        priceCloseShow = findViewById(R.id.price_close_show);
        // The two price labels are overwritten in code with the opening and exit price strings,
        // whatever the layout sets.
        priceStartShow.setText(R.string.record_page_opening_price);
        priceCloseShow.setText(R.string.record_page_exit_price);
        tradeImg = findViewById(R.id.trade_img);
        btnBack = findViewById(R.id.btn_back);
        priceCloseLayout = findViewById(R.id.price_close_layout);
        stockName = findViewById(R.id.stock_name);
        stockCode = findViewById(R.id.stock_code);
        stockProfit = findViewById(R.id.stock_profit);
        lineTop = findViewById(R.id.line_top);
        priceStart = findViewById(R.id.price_start);
        priceClose = findViewById(R.id.price_close);
        num = findViewById(R.id.num);
        stopLossText = findViewById(R.id.stop_loss_text);
        stopProfitText = findViewById(R.id.stop_profit_text);
        tradeDirect = findViewById(R.id.trade_direct);
        tradeBond = findViewById(R.id.trade_bond);
        inventoryFee = findViewById(R.id.inventory_fee);
        counterFee = findViewById(R.id.counter_fee);
        counterFeeTitle= findViewById(R.id.counter_fee_title);
        orderIdText = findViewById(R.id.order_id);
        orderOpenTime = findViewById(R.id.order_open_time);
        orderCloseTime = findViewById(R.id.order_close_time);
        orderCloseTimeLayout = findViewById(R.id.order_close_time_layout);
        findViewById(R.id.order_open_time_layout);

        // The activity handles all three taps in onClick, which switches on the view id.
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
        return R.layout.history_details_us;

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
        // A missing body, a nonzero code or missing data leaves the views as laid out and
        // orderInfo unchanged.
        if (info == null || info.code != 0 ||  info.data == null){
            return;
        }
        orderInfo =  info.data;
        stockCode.setText(StockUtils.stripMarketPrefix(orderInfo.symbol));
        stockName.setText(orderInfo.name);


        if (orderInfo.earn != null) {
            // These symbol kinds show the earn without its rate
            if (StockUtils.isUsCode(orderInfo.symbol) || StockUtils.isNoRateSymbol(orderInfo.symbol) || StockUtils.isAbsoluteEarnSymbol(orderInfo.symbol)) {
                // earn must parse as a double, since Double.valueOf throws otherwise. Positive
                // earn gets an explicit "+", negative earn keeps its own minus sign, and zero
                // takes the neutral color.
                if (Double.valueOf(orderInfo.earn) > 0) {
                    stockProfit.setText("+" + StockUtils.roundStringToTwoDecimals(orderInfo.earn));
                    stockProfit.setTextColor(StockUtils.getStockChgColor(Mt4HistoryDetailsActivity.this));
                    lineTop.setBackgroundColor(StockUtils.getStockChgColor(Mt4HistoryDetailsActivity.this));
                } else if (Double.valueOf(orderInfo.earn) < 0) {
                    stockProfit.setText(StockUtils.roundStringToTwoDecimals(orderInfo.earn));
                    stockProfit.setTextColor(StockUtils.getReversedChgColor(Mt4HistoryDetailsActivity.this));
                    lineTop.setBackgroundColor(StockUtils.getReversedChgColor(Mt4HistoryDetailsActivity.this));
                } else {
                    stockProfit.setText(StockUtils.roundStringToTwoDecimals(orderInfo.earn));
                    stockProfit.setTextColor(getResources().getColor(R.color.cfd_user_text_color_1));
                    lineTop.setBackgroundColor(getResources().getColor(R.color.cfd_user_text_color_1));
                }
            } else {
                // Other symbols also show the rate, which must parse too. For example, earn_rate
                // "-0.0231" is scaled by 100 to -2.31 and shown as a percent.
                if (Double.valueOf(orderInfo.earn) > 0) {
                    stockProfit.setText("+" + StockUtils.roundStringToTwoDecimals(orderInfo.earn) + " (" + StockUtils.formatTwoDecimals(Double.valueOf(orderInfo.earn_rate) * 100) + "%)");
                    stockProfit.setTextColor(StockUtils.getStockChgColor(Mt4HistoryDetailsActivity.this));
                    lineTop.setBackgroundColor(StockUtils.getStockChgColor(Mt4HistoryDetailsActivity.this));
                } else if (Double.valueOf(orderInfo.earn) < 0) {
                    stockProfit.setText(StockUtils.roundStringToTwoDecimals(orderInfo.earn) + " (" + StockUtils.formatTwoDecimals(Double.valueOf(orderInfo.earn_rate) * 100) + "%)");
                    stockProfit.setTextColor(StockUtils.getReversedChgColor(Mt4HistoryDetailsActivity.this));
                    lineTop.setBackgroundColor(StockUtils.getReversedChgColor(Mt4HistoryDetailsActivity.this));
                } else {
                    stockProfit.setText(StockUtils.roundStringToTwoDecimals(orderInfo.earn) + " (" + StockUtils.formatTwoDecimals(Double.valueOf(orderInfo.earn_rate) * 100) + "%)");
                    stockProfit.setTextColor(getResources().getColor(R.color.cfd_user_text_color_1));
                    lineTop.setBackgroundColor(getResources().getColor(R.color.cfd_user_text_color_1));
                }
            }
        }

        priceStart.setText(orderInfo.cost_price);
        priceClose.setText(orderInfo.matched_price);
        num.setText(orderInfo.matched_qty);
        // Stop loss and take profit are written only when present and nonzero, so "0" or "0.00"
        // leaves the layout's own text in place. A non-numeric value throws in Double.valueOf.
        if (!TextUtils.isEmpty(orderInfo.stop_loss) && Double.valueOf(orderInfo.stop_loss) != 0) {
            stopLossText.setText(orderInfo.stop_loss);
        }
        if (!TextUtils.isEmpty(orderInfo.take_profit) && Double.valueOf(orderInfo.take_profit) != 0) {
            stopProfitText.setText(orderInfo.take_profit);
        }

        // The close price and close time rows are made visible for every order that reaches this
        // point, whatever its side.
        priceCloseLayout.setVisibility(View.VISIBLE);
        orderCloseTimeLayout.setVisibility(View.VISIBLE);


        // The icon treats only "2" as sell. The direction text below treats only "1" as buy. A
        // null side takes the buy icon.
        if ("2".equals(orderInfo.side)) {
            tradeImg.setImageResource(StockUtils.getSellIconRes(Mt4HistoryDetailsActivity.this));
        } else {
            tradeImg.setImageResource(StockUtils.getBuyIconRes(Mt4HistoryDetailsActivity.this));
        }


        orderOpenTime.setText(orderInfo.opened_at);
        // An empty or null side leaves the direction text as laid out; any non-empty value other
        // than "1" reads as sell.
        if (!TextUtils.isEmpty(orderInfo.side)) {
            if (orderInfo.side.equals("1")) {
                tradeDirect.setText(R.string.hold_details_page_trade_buy);
            } else {
                tradeDirect.setText(R.string.hold_details_page_trade_sell);
            }
        }
        // Margin and swap are shown raw. For display types 6 and 7, the margin row is hidden
        // further down.
        tradeBond.setText(orderInfo.init_margin);
        inventoryFee.setText(orderInfo.swap);
        // US symbols take the fee and closed_at fields. Other symbols take commission, and they
        // use closed_at only for display types 6 and 7 and updated_at otherwise.
        if (StockUtils.isUsCode(orderInfo.symbol)) {
            counterFee.setText(orderInfo.fee);
            orderCloseTime.setText(orderInfo.closed_at);
        } else {
            counterFee.setText(orderInfo.commission);
            if (displayTypeCode == 6 || displayTypeCode == 7) {
                orderCloseTime.setText(orderInfo.closed_at);
            } else {
                orderCloseTime.setText(orderInfo.updated_at);
            }
        }

        orderIdText.setText(orderInfo.order_id);
        // Runs last, so it overrides earlier values. The quantity gets a suffix string appended to
        // matched_qty, and the counter fee title is relabeled. The string concatenation drops any
        // styling the resource text carried.
        if ((displayTypeCode == 6 || displayTypeCode == 7)) {
            tradeBondLayout.setVisibility(View.GONE);
            num.setText(orderInfo.matched_qty + getResources().getText(R.string.trade_order_max_bug_ceil));
            counterFeeTitle.setText(getResources().getText(R.string.hold_details_commission));
        }

    }

}
