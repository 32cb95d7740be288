/*
 * Shows one held FX position and lets the user edit its stop-loss and take-profit or close it.
 * onCreate picks account, order id, symbol and display type from the intent, preferring the routed
 * *Arg fields, then starts polling via handler message 102; onPause disposes the shared
 * subscription and onResume restarts it. Each onHoldDetails result refills the screen and any open
 * dialog's live price, profit and stop bounds. Stop-dialog edits post messages 100 and 101,
 * estimated by calcProfitText and calcLossText or, for pairs without USD, converted later in
 * onStockInstInfo. A close order keeps its client order id across retries until onPlaceOrderResult
 * clears it.
 */
package com.lanlaren.app.ui.trade;

import com.lanlaren.app.R;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.MyApplication;
import com.lanlaren.app.base.BasePresenterActivity;
import com.lanlaren.app.db.data.SymbolBean;
import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.PlaceOrderResult;
import com.lanlaren.app.model.stock.TradeFactors;
import com.lanlaren.app.model.trade.HoldListBean;
import com.lanlaren.app.ui.stock.TradeHKUSActivity;
import unnamed.StockUtils;

import java.util.ArrayList;

import unnamed.TradeDialog;
import unnamed.HoldDetailsPresenter;
import unnamed.HoldDetailsView;
import unnamed.ListUtils;
import unnamed.CommonUtils;
import unnamed.Navigator;
import unnamed.AppPreferences;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@Route(path = "/app/hold_details_fx")
public class Mt4HoldDetailsActivity extends BasePresenterActivity<HoldDetailsPresenter> implements HoldDetailsView {

    /**
     * Estimate outputs that live in the stop dialog; they stay null until showStopLossDialog has
     * run, and handler messages 100 and 101 check for that before computing.
     */
    public TextView tradeProjectLoss;
    public TextView quantity;
    public TextView tradeProjectProfit;
    public TextView profitDialog;

    public ImageView tradeImg;
    /**
     * Bound to the close dialog's views each time showCloseOrderDialog builds one, so
     * onHoldDetails can refresh the dialog that is currently open.
     */
    public TextView orderNowPrice;
    public TextView stockName;
    public TextView priceStart;
    public TextView priceNow;
    public TextView stockCode;
    public TextView priceNowTitle;
    public TextView numTitle;

    /**
     * Working identifiers for the position, filled in onCreate; displayType is parsed from
     * displayTypeName, and the values 6 and 7 switch labels in onHoldDetails.
     */
    public String account;
    public String orderId;
    public String symbol;
    public int displayType;
    public String displayTypeName;

    public View scrollView;
    public View bottomLayout;
    public View progressBar;
    public TextView orderIdView;
    public TextView orderStartTime;
    /**
     * A new dialog is built on every open; onHoldDetails pushes live updates only while isShowing
     * returns true.
     */
    public TradeDialog closeOrderDialog;
    public TradeDialog stopLossDialog;
    /**
     * First entry of the latest successful poll; null until data arrives, and click handlers
     * ignore taps until then.
     */
    public HoldListBean.HoldBean holdBean;
    /**
     * Created in initHandler before any message is sent; it handles 100 (take-profit estimate),
     * 101 (stop-loss estimate) and 102 (restart polling).
     */
    public Handler handler;

    public EditText stopLossPrice;
    public EditText stopProfitPrice;
    public TextView stopLossPrompt;
    public TextView stopProfitPrompt;
    /**
     * Contract size from the position or from instrument info; zero means unknown, and
     * getLotSizeOrDefault then substitutes 100000.
     */
    public int lotSize;
    /**
     * Currency after the first three characters of the stripped symbol, set just before a quote
     * subscription; onStockInstInfo matches quote codes against it.
     */
    public String symbolCode;
    /**
     * Raw estimates in the pair's second currency that wait for conversion in onStockInstInfo;
     * each keeps its last value until recomputed.
     */
    public double profitAmount;
    public double lossAmount;

    /**
     * Last accepted text below 100000000, restored when the user types a larger value.
     */
    public String stopLossInput;
    public String stopProfitInput;

    public View profitLossEst;// 止盈止损试算

    public TextView counterFeeTitle;
    /**
     * Decided once in onCreate; it controls whether the estimate panel in the stop dialog is
     * visible.
     */
    public boolean showEstimate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hold_details_us;
    }


    /**
     * The empty-string defaults let onCreate treat an absent routed account as "no route
     * arguments".
     */
    @Autowired(name = "account")
    public String accountArg = "";

    @Autowired(name = "order_id")
    public String orderIdArg = "";

    @Autowired(name = "symbol")
    public String symbolArg = "";

    @Autowired(name = "display_type")
    public String displayTypeArg = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any sendEmptyMessage call, because every later message path checks the
        // handler first.
        initHandler();



        // getStringExtra returns null for a missing key; these values are replaced below when
        // routed arguments are present.
        account = getIntent().getStringExtra("account");
        orderId = getIntent().getStringExtra("order_id");
        symbol = getIntent().getStringExtra("symbol");
        displayTypeName = getIntent().getStringExtra("display_type");


        // Views are bound before the argument check, so listeners and views exist even when
        // onCreate returns early.
        bindViews();

        // A non-empty accountArg switches all four values to the routed ones, even if some of
        // those are empty.
        if (!TextUtils.isEmpty(accountArg)) {
            account = accountArg;
            orderId = orderIdArg;
            symbol = symbolArg;
            displayTypeName = displayTypeArg;
        }
        // With any value missing, nothing is loaded here, but onResume still starts polling with
        // whatever account and orderId hold.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(symbol) || TextUtils.isEmpty(displayTypeName)) {
            return;
        }


        // displayTypeName must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException otherwise.
        displayType = Integer.valueOf(displayTypeName);

        showEstimate = StockUtils.supportsProfitEstimate(this, symbol);

        //获取最小止损距离
        MyApplication.getInstance().getDatabase().symbolDao().getSymbol(symbol).subscribe(new Consumer<SymbolBean>() {
            @Override
            public void accept(SymbolBean symbolBean) throws Exception {
                stopsDist = symbolBean.getStops_dist();
            }
        });

        // Message 102 disposes any running subscription and starts a new poll for this account and
        // order.
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }

        // The answer arrives in onInstrumentInfo, which may overwrite lotSize.
        presenter.requestInstrumentInfo(symbol);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling while the screen is not visible; onResume starts it again.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a poll only when none is live, so resuming never runs two polls at once.
        if (subscription == null || subscription.isDisposed()) {
            subscription = presenter.pollHoldDetails(account, orderId);
        }
    }

    @Override
    public void onHoldDetails(HoldListBean holdListBean) {
        // Success needs a non-null result with code 0 and non-null data; an empty data list still
        // shows the content but leaves every field as it was.
        if (holdListBean != null && holdListBean.code == 0 && holdListBean.data != null) {
            scrollView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            showContent();
            if (ListUtils.isEmpty(holdListBean.data)) {
                return;
            }
            // Only the first position in the list is used.
            holdBean = holdListBean.data.get(0);
            stockCode.setText(StockUtils.stripMarketPrefix(holdBean.symbol));
            stockName.setText(holdBean.name);
            if (StockUtils.isUsCode(holdBean.symbol)) {
                stockBond.setText(holdBean.main_margin);
            } else {
                stockBond.setText(holdBean.main_margin);
            }
            // An empty value or one that parses to 0 shows the "not set" text; a non-numeric value
            // makes Double.valueOf throw.
            if (!TextUtils.isEmpty(holdBean.stop_loss) && !(Double.valueOf(holdBean.stop_loss) == 0)) {
                stopLossText.setText(holdBean.stop_loss);
                stopLossText.setTextColor(getResources().getColor(R.color.cfd_user_new_day_blue));
            } else {
                stopLossText.setText(R.string.account_page_hold_no_setting);
                stopLossText.setTextColor(getResources().getColor(R.color.cfd_user_new_day_blue));
            }
            if (!TextUtils.isEmpty(holdBean.take_profit) && !(Double.valueOf(holdBean.take_profit) == 0)) {
                stopProfitText.setText(holdBean.take_profit);
                stopProfitText.setTextColor(getResources().getColor(R.color.cfd_user_new_day_blue));
            } else {
                stopProfitText.setText(R.string.account_page_hold_no_setting);
                stopProfitText.setTextColor(getResources().getColor(R.color.cfd_user_new_day_blue));
            }
            priceNow.setText(holdBean.cur_price);
            // Keeps the close dialog's current price in step with each poll while the dialog is
            // open.
            if (closeOrderDialog != null && closeOrderDialog.isShowing()) {
                if (orderNowPrice != null) {
                    orderNowPrice.setText(holdBean.cur_price);
                }
            }
            inventoryFee.setText(holdBean.swap);
            // US codes show the fee field and other symbols show commission, in the same
            // counterFee view.
            if (StockUtils.isUsCode(holdBean.symbol)) {
                counterFee.setText(holdBean.fee);
            } else {
                counterFee.setText(holdBean.commission);
            }
            priceStart.setText(holdBean.cost_price);
            quantity.setText(holdBean.qty);
            orderIdView.setText(holdBean.order_id);
            orderStartTime.setText(holdBean.opened_at);
            // An empty lot_size keeps the previous lotSize, which may come from onInstrumentInfo.
            if (!TextUtils.isEmpty(holdBean.lot_size)) {
                lotSize = Integer.valueOf(holdBean.lot_size);
            }

            if (holdBean != null && holdBean.earn != null) {
                // The sign of earn picks the text and colour: for example 12.5 becomes "+12.50" in
                // the change colour, a negative value uses the reversed colour, and zero uses the
                // neutral text colour.
                if (Double.valueOf(holdBean.earn) > 0) {
                    stockProfit.setText("+" + StockUtils.roundStringToTwoDecimals(holdBean.earn));
                    stockProfit.setTextColor(StockUtils.getStockChgColor(this));
                    lineTop.setBackgroundColor(StockUtils.getStockChgColor(this));
                } else if (Double.valueOf(holdBean.earn) < 0) {
                    stockProfit.setText(StockUtils.roundStringToTwoDecimals(holdBean.earn));
                    stockProfit.setTextColor(StockUtils.getReversedChgColor(this));
                    lineTop.setBackgroundColor(StockUtils.getReversedChgColor(this));
                } else {
                    stockProfit.setText(StockUtils.roundStringToTwoDecimals(holdBean.earn));
                    stockProfit.setTextColor(getResources().getColor(R.color.cfd_user_text_color_1));
                    lineTop.setBackgroundColor(getResources().getColor(R.color.cfd_user_text_color_1));
                }
                // The dialog shows the raw earn with a dollar sign: "12.5" becomes "+$12.5", and
                // "-12.5" becomes "-$12.5" by inserting "$" after the minus sign; parse errors are
                // swallowed and leave the text as it was.
                if (closeOrderDialog != null && closeOrderDialog.isShowing()) {
                    try {
                        if (Double.valueOf(holdBean.earn) > 0) {
                            profitDialog.setTextColor(StockUtils.getStockChgColor(this));
                            profitDialog.setText("+$" + holdBean.earn);
                        } else if (Double.valueOf(holdBean.earn) < 0) {
                            profitDialog.setTextColor(StockUtils.getReversedChgColor(this));
                            StringBuilder builder = new StringBuilder(holdBean.earn);
                            builder.insert(1, "$");
                            profitDialog.setText(builder.toString());
                        } else {
                            profitDialog.setText(holdBean.earn);
                        }
                    } catch (Exception e) {

                    }
                }
                // While the stop dialog is open, the bounds are recomputed from the new price, and
                // the tags hold the float bounds that the commit button validates against.
                if (stopLossDialog != null && stopLossDialog.isShowing()) {

                    if (holdBean.side != null && holdBean.side.equals("2")) {//卖,最小止损距离,止损大于现价，止盈小于现价
                        if (stopLossPrompt != null && stopProfitPrompt != null) {
                            float spreadUp = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, true, holdBean.cur_price);
                            stopLossPrompt.setText(">" + spreadUp);
                            stopLossPrompt.setTag(spreadUp);
                            float spreadLow = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, false, holdBean.cur_price);
                            stopProfitPrompt.setText("<" + spreadLow);
                            stopProfitPrompt.setTag(spreadLow);
                        }
                    } else {//买，最小止损距离,止损小于现价，止盈大于现价
                        if (stopLossPrompt != null && stopProfitPrompt != null) {
                            float spreadLow = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, false, holdBean.cur_price);
                            stopLossPrompt.setText("<" + spreadLow);
                            stopLossPrompt.setTag(spreadLow);
                            float spreadUp = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, true, holdBean.cur_price);
                            stopProfitPrompt.setText(">" + spreadUp);
                            stopProfitPrompt.setTag(spreadUp);
                        }
                    }

                    //利润试算
                    if (handler != null) {
                        handler.sendEmptyMessage(100);
                        handler.sendEmptyMessage(101);
                    }
                }
            }

            if (holdBean.side != null && holdBean.side.contains("2")) {
                stockType.setText(R.string.hold_details_page_trade_sell);
            } else {
                stockType.setText(R.string.hold_details_page_trade_buy);
            }
            //处理 Close Order 可点不可点
            if (!TextUtils.isEmpty(holdBean.avail_qty) && !CommonUtils.isZeroNumber(holdBean.avail_qty)) {
                if (holdBean.earn != null && Double.valueOf(holdBean.earn) > 0) {
                    closeOrder.setBackgroundColor(StockUtils.getStockChgColor(this));
                } else if (holdBean.earn != null && Double.valueOf(holdBean.earn) < 0) {
                    closeOrder.setBackgroundColor(StockUtils.getReversedChgColor(this));
                } else {
                    closeOrder.setBackgroundColor(getResources().getColor(R.color.cfd_user_black3));
                }
                closeOrder.setClickable(true);

            } else {
                closeOrder.setBackgroundColor(getResources().getColor(R.color.cfd_user_text_color_4));
                closeOrder.setClickable(false);
            }

            if ("2".equals(holdBean.side)) {
                tradeImg.setImageResource(StockUtils.getSellIconRes(this));
            } else {
                tradeImg.setImageResource(StockUtils.getBuyIconRes(this));
            }

            // Display types 6 and 7 swap in other labels and append a unit string to the quantity.
            if (displayType == 6
                    || displayType == 7) {
                priceNowTitle.setText(getResources().getText(R.string.hold_details_a_last_price));
                numTitle.setText(getResources().getText(R.string.suspend_page_number));
                quantity.setText(holdBean.qty + getResources().getText(R.string.trade_order_max_bug_ceil));
                counterFeeTitle.setText(getResources().getText(R.string.hold_details_commission));
            }

        } else if (holdListBean == null || holdListBean.code != 0) {
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            showError();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The take-profit text, the stop-loss text and the edit button all open the same stop
        // dialog.
        if (v.getId() == R.id.stop_profit_text) {//点击止盈修改
            if (holdBean != null) {
                showStopLossDialog(holdBean);
            }
        } else if (v.getId() == R.id.stop_loss_text) {//点击止损修改
            if (holdBean != null) {
                showStopLossDialog(holdBean);
            }
        } else if (v.getId() == R.id.stock_name) {
            openStockDetail();
        } else if (v.getId() == R.id.stock_code) {
            openStockDetail();
        } else if (v.getId() == R.id.btn_back) {//点击返回，关闭当前界面
            finish();
        } else if (v.getId() == R.id.intrist_question) {
            new TradeDialog.Builder(this).setTitle(getString(R.string.hold_details_page_trade_interest))
                    .setMessage(getString(R.string.hold_details_page_trade_interest_explain))
                    .setPositiveButton(getString(R.string.more_page_deposit_dialog_button_nag), null)
                    .create().show();
        } else if (v.getId() == R.id.edit) {
            if (holdBean != null) {
                showStopLossDialog(holdBean);
            }
        } else if (v.getId() == R.id.close_order) {
            showCloseOrderDialog();
        }

    }

    @Override
    public void onRetry() {
        // Restarts polling and shows the progress bar; if the handler has not been created,
        // nothing happens.
        if (handler != null) {
            handler.sendEmptyMessage(102);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStockInstInfo(StockInstInfoResult stockInstInfoResult) {
        // Any exception, such as a non-numeric b1 or s1, is printed, and the estimate texts keep
        // their previous content.
        try {
            if (stockInstInfoResult != null && !ListUtils.isEmpty(stockInstInfoResult.stock_info)) {
                StockInstInfo info = stockInstInfoResult.stock_info.get(0);
                // symbolCode is set only by a pending calcProfitText or calcLossText call; before
                // that, quotes update nothing.
                if (!TextUtils.isEmpty(info.secu_code) && !TextUtils.isEmpty(symbolCode)) {
                    // Only the first quote is used. When the quote's code starts with symbolCode
                    // (XYZUSD), the amount is multiplied by b1, otherwise (USDXYZ) divided by s1.
                    // profitAmount and lossAmount keep their last non-zero values, so a zero amount
                    // leaves its text unchanged.
                    if (StockUtils.stripMarketPrefix(info.secu_code).startsWith(symbolCode)) {
                        // Example: with lossAmount -1500 and b1 0.007, the value passed for
                        // formatting is -10.5.
                        if (profitAmount != 0) {
                            tradeProjectProfit.setText(StockUtils.formatTwoDecimals(profitAmount * Double.valueOf(info.b1)));
                        }
                        if (lossAmount != 0) {
                            tradeProjectLoss.setText(StockUtils.formatTwoDecimals(lossAmount * Double.valueOf(info.b1)));
                        }
                    } else {
                        if (profitAmount != 0) {
                            tradeProjectProfit.setText(StockUtils.formatTwoDecimals(profitAmount / Double.valueOf(info.s1)));
                        }
                        if (lossAmount != 0) {
                            tradeProjectLoss.setText(StockUtils.formatTwoDecimals(lossAmount / Double.valueOf(info.s1)));
                        }
                    }
                }
            } else if (stockInstInfoResult != null && ListUtils.isEmpty(stockInstInfoResult.stock_info)) {//订阅不到行情,当非USD计算方式处理
                // With no quote available, the raw amounts are shown unconverted.
                if (profitAmount != 0) {
                    tradeProjectProfit.setText(StockUtils.formatTwoDecimals(profitAmount));
                }
                if (lossAmount != 0) {
                    tradeProjectLoss.setText(StockUtils.formatTwoDecimals(lossAmount));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInstrumentInfo(InstrumentInfoIncludeCFD instrumentInfoIncludeCFD) {
        // Uses the first entry's lot_size; a non-numeric value makes Integer.valueOf throw.
        // Whichever of this and onHoldDetails runs last sets lotSize.
        if (instrumentInfoIncludeCFD != null && !ListUtils.isEmpty(instrumentInfoIncludeCFD.data)) {
            lotSize = Integer.valueOf(instrumentInfoIncludeCFD.data.get(0).lot_size);
        }
    }

    @Override
    public void onModifyOrderResult(BaseResult baseResult) {
        // Nothing is shown when the result or its message is missing; code 0 uses snackbar type 1
        // and any other code uses type 2.
        if (baseResult != null && !TextUtils.isEmpty(baseResult.getMsg())) {
            if (baseResult.getCode() == 0) {
                showErrorSnackbar(1, baseResult.getMsg());
            } else {
                showErrorSnackbar(2, baseResult.getMsg());

            }
        }
    }

    @Override
    public void onPlaceOrderResult(String tradeAccount, String tradeSymbol, int instrumentType, String exchange, int oddLot,
                                   int tradeSide, String tradeQty, String price, String requestOrderId, String stopLoss,
                                   String takeProfit, String closeOrderId, String positionEffect, String remark,
                                   String confirmFlag, ArrayList<TradeFactors.Tiered_Margin> tieredMargins,
                                   PlaceOrderResult result) {
        // Success with an alert asks for confirmation; confirming resubmits with the still-set
        // clientOrderId and confirm flag "0". Success without an alert clears the id and closes
        // the screen. Failure shows the result dialog when there is a message and clears the id,
        // so the next close generates a new one.
        if (result != null && result.code == 0) {
            if (result.alter != null) {
                new TradeDialog.Builder(this).setTitle(result.alter.title).setMessage(result.alter.text)
                        .setPositiveButton(result.alter.button_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //确认提示后再次提交，沿用同一个委托编号
                                presenter.placeOrder(tradeAccount, tradeSymbol, instrumentType, exchange, oddLot, tradeSide,
                                        tradeQty, price, clientOrderId, stopLoss, takeProfit, closeOrderId, positionEffect,
                                        remark, "0", tieredMargins);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(result.alter.button_cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                clientOrderId = null;
                showErrorSnackbar(1, result.msg);
                finish();
            }
        } else {
            if (result != null && result.msg != null) {
                StockUtils.showOrderResultDialog(this, result);
            }
            clientOrderId = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that runs initHandler, here the
     * one that runs onCreate, so the messages and view updates run there.
     */
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100://止盈试算
                        // A null estimate means a quote conversion is pending, so the text is left
                        // for onStockInstInfo to fill; an empty input shows "---".
                        if (tradeProjectProfit != null && stopProfitPrice != null && !TextUtils.isEmpty(stopProfitPrice.getText().toString())) {
                            if (holdBean != null) {
                                String profit = calcProfitText(holdBean.qty, holdBean.cur_price, stopProfitPrice.getText().toString());
                                if (profit == null) {
                                    break;
                                }
                                tradeProjectProfit.setText(profit);
                            }
                        } else {
                            tradeProjectProfit.setText("---");
                        }
                        break;
                    case 101://止损试算
                        if (tradeProjectLoss != null && stopLossPrice != null && !TextUtils.isEmpty(stopLossPrice.getText().toString())) {
                            if (holdBean != null) {
                                String loss = calcLossText(holdBean.qty, holdBean.cur_price, stopLossPrice.getText().toString());
                                if (loss == null) {
                                    break;
                                }
                                tradeProjectLoss.setText(loss);
                            }
                        } else {
                            tradeProjectLoss.setText("---");
                        }
                        break;
                    case 102://加载持仓
                        if (subscription != null) {
                            subscription.dispose();
                        }
                        // Disposing first keeps a single poll running when 102 is sent again, for
                        // example from onRetry.
                        subscription = presenter.pollHoldDetails(account, orderId);
                        break;
                    default:
                        break;
                }
            }

        };
    }

    /**
     * Shared by onPause, onResume and message 102; null or disposed means no poll is running.
     */
    public Disposable subscription;
    /**
     * 根据数量、现价以及用户输入的止损价计算
     */
    public final String calcLossText(String qty, String nowPrice, String lossPrice) {
        // Returns "---" for an empty quantity or price, a missing position, or any parse error (a
        // null nowPrice included), and returns null when a quote conversion has been requested.
        // Example for a pair ending in USD, buy side: qty 0.5, now 1.1000, stop 1.0950 and lot
        // size 100000 give (1.0950-1.1000)*100000*0.5 = -250.
        try {
            if (TextUtils.isEmpty(qty)) {
                return "---";
            }
            if (TextUtils.isEmpty(lossPrice)) {
                return "---";
            }
            double a = Double.parseDouble(qty);
            double b = Double.parseDouble(nowPrice);
            double c = Double.parseDouble(lossPrice);
            if (null == holdBean) {
                return "---";
            }
            double profit = 0;
            // For a pair starting with USD the amount is divided by the entered price: selling qty
            // 1 at now 150 with stop 151 and lot size 100000 gives (150-151)*100000/151, about
            // -662.25.
            if (StockUtils.stripMarketPrefix(holdBean.symbol) != null && StockUtils.stripMarketPrefix(holdBean.symbol).startsWith("USD")) {
                //起始币种为USD的直接算出结果
                if (holdBean.side != null && holdBean.side.equals("2")) {//卖
                    profit = (b - c) * (getLotSizeOrDefault()) * a / c;
                } else {//买
                    profit = (c - b) * getLotSizeOrDefault() * a / c;
                }

            } else if (StockUtils.stripMarketPrefix(holdBean.symbol) != null && StockUtils.stripMarketPrefix(holdBean.symbol).endsWith("USD")) {
                //终止币种是USD的换算一下即可
                if (holdBean.side != null && holdBean.side.equals("2")) {//卖
                    profit = (b - c) * getLotSizeOrDefault() * a;
                } else {//买
                    profit = (c - b) * getLotSizeOrDefault() * a;
                }

            } else if (!StockUtils.isSettledInUsd(holdBean.symbol)) {//终止币种不是USD的，订阅汇率后再换算
                if (holdBean.side != null && holdBean.side.equals("2")) {//卖
                    // For other pairs only the raw amount in the quote currency is stored here.
                    // onStockInstInfo later converts it with a quoted rate, so lossAmount must be set
                    // before the subscription below.
                    lossAmount = (b - c) * getLotSizeOrDefault() * a;
                } else {//买
                    lossAmount = (c - b) * getLotSizeOrDefault() * a;
                }

                //拼接订阅字段
                StringBuffer sb = new StringBuffer();
                String symbolCode1 = StockUtils.stripMarketPrefix(holdBean.symbol);

                sb.append("fx-").append(symbolCode1.substring(3)).append("USD").append(",");
                sb.append("fx-").append("USD").append(symbolCode1.substring(3));

                symbolCode = symbolCode1.substring(3);
                presenter.subscribeQuotes(sb.toString(),
                        "small");

                //返回null，等待订阅的汇率结果
                return null;
            } else {
                if (holdBean.side != null && holdBean.side.equals("2")) {//卖
                    profit = (b - c) * getLotSizeOrDefault() * a;
                } else {//买
                    profit = (c - b) * getLotSizeOrDefault() * a;
                }
            }

            return StockUtils.formatTwoDecimals(profit);
        } catch (Exception e) {
            return "---";
        }
    }

    /**
     * 根据数量，现价以及用户输入的止盈价计算
     */
    public final String calcProfitText(String qty, String nowPrice, String profitPrice) {
        // Mirrors calcLossText for the take-profit price and stores profitAmount for the pending
        // case. Example for a pair ending in USD, buy side: qty 0.2, now 1.1000, target 1.1100 and
        // lot size 100000 give 0.01*100000*0.2 = 200.
        try {
            if (TextUtils.isEmpty(qty)) {
                return "---";
            }
            if (TextUtils.isEmpty(profitPrice)) {
                return "---";
            }
            double a = Double.parseDouble(qty);
            double b = Double.parseDouble(nowPrice);
            double c = Double.parseDouble(profitPrice);
            if (holdBean == null) {
                return "---";
            }
            double profit = 0;
            if (StockUtils.stripMarketPrefix(holdBean.symbol) != null && StockUtils.stripMarketPrefix(holdBean.symbol).startsWith("USD")) {
                //起始币种为USD的直接算出结果
                if (holdBean.side != null && holdBean.side.equals("2")) {
                    // Selling counts as a gain when the target lies below the current price, so
                    // the difference is b - c; buying uses c - b.
                    profit = (b - c) * getLotSizeOrDefault() * a / c;
                } else {
                    profit = (c - b) * getLotSizeOrDefault() * a / c;
                }
                //终止币种是USD的换算一下即可
            } else if (StockUtils.stripMarketPrefix(holdBean.symbol) != null
                    && StockUtils.stripMarketPrefix(holdBean.symbol).endsWith("USD")) {
                if (holdBean.side != null && holdBean.side.equals("2")) {//卖
                    profit = (b - c) * getLotSizeOrDefault() * a;
                } else {
                    profit = (c - b) * getLotSizeOrDefault() * a;
                }
            } else if (!StockUtils.isSettledInUsd(holdBean.symbol)) {//终止币种不是USD的，订阅汇率后再换算
                if (holdBean.side != null && holdBean.side.equals("2")) {
                    profitAmount = (b - c) * getLotSizeOrDefault() * a;
                } else {
                    profitAmount = (c - b) * getLotSizeOrDefault() * a;
                }

                StringBuffer sb = new StringBuffer();
                String symbolCode1 = StockUtils.stripMarketPrefix(holdBean.symbol);

                sb.append("fx-").append(symbolCode1.substring(3)).append("USD").append(",");
                sb.append("fx-").append("USD").append(symbolCode1.substring(3));

                symbolCode = symbolCode1.substring(3);
                presenter.subscribeQuotes(sb.toString(),
                        "small");
                return null;
            } else {
                if (holdBean.side != null && holdBean.side.equals("2")) {
                    profit = (b - c) * getLotSizeOrDefault() * a;
                } else {
                    profit = (c - b) * getLotSizeOrDefault() * a;
                }
            }

            return StockUtils.formatTwoDecimals(profit);

        } catch (Exception e) {
            return "---";
        }
    }

    /**
     * 获取合约乘数
     */
    public final int getLotSizeOrDefault() {
        // Zero means no lot size has been loaded yet, so the fixed 100000 is used in its place.
        if (lotSize == 0) {
            return 100000;
        } else {
            return lotSize;
        }
    }

    /**
     * Binds the main screen's views and sends the clicks of back, the stop texts, the interest
     * question, edit, close order, code and name to onClick; dialog views are bound separately
     * when each dialog is built.
     */
    public final void bindViews() {
        scrollView = findViewById(R.id.scrollView);
        bottomLayout = findViewById(R.id.bottom_layout);

        tradeImg = (ImageView) findViewById(R.id.trade_img);

        progressBar = findViewById(R.id.progress_bar);

        editButton = (TextView) findViewById(R.id.edit);
        closeOrder = (TextView) findViewById(R.id.close_order);

        stockName = (TextView) findViewById(R.id.stock_name);

        backButton = findViewById(R.id.btn_back);
        interestQuestion = findViewById(R.id.intrist_question);//利息疑问
        stockProfit = (TextView) findViewById(R.id.stock_profit);
        lineTop = findViewById(R.id.line_top);

        priceStart = (TextView) findViewById(R.id.price_start);
        quantity = (TextView) findViewById(R.id.num);
        numTitle = (TextView) findViewById(R.id.num_title);
        stockType = (TextView) findViewById(R.id.stock_type);

        stockBond = (TextView) findViewById(R.id.stock_bond);
        TextView stockLever = (TextView) findViewById(R.id.stock_lever);
        TextView stockCostPrice = (TextView) findViewById(R.id.stock_cost_price);

        orderIdView = (TextView) findViewById(R.id.order_id);
        orderStartTime = (TextView) findViewById(R.id.order_start_time);


        backButton.setOnClickListener(this);

        stockCode = (TextView) findViewById(R.id.stock_code);

        priceNowTitle = (TextView) findViewById(R.id.price_now_title);
        priceNow = (TextView) findViewById(R.id.price_now);

        stopLossText = (TextView) findViewById(R.id.stop_loss_text);
        stopProfitText = (TextView) findViewById(R.id.stop_profit_text);
        stopLossText.setOnClickListener(this);
        stopProfitText.setOnClickListener(this);

        inventoryFee = (TextView) findViewById(R.id.inventory_fee);
        counterFee = (TextView) findViewById(R.id.counter_fee);
        counterFeeTitle = (TextView) findViewById(R.id.counter_fee_title);

        interestQuestion.setOnClickListener(this);
        editButton.setOnClickListener(this);
        closeOrder.setOnClickListener(this);
        stockCode.setOnClickListener(this);
        stockName.setOnClickListener(this);
    }

    public TextView stopLossText;
    public TextView stopProfitText;

    public View lineTop;

    public TextView editButton;
    public TextView closeOrder;

    public TextView stockType;
    public TextView stockBond;

    public TextView stockProfit;

    public TextView inventoryFee;
    public TextView counterFee;
    public View interestQuestion;
    public View backButton;

    /**
     * Does nothing until a position is loaded. It re-points orderNowPrice and profitDialog at the
     * new dialog's views so that polls update it.
     */
    public final void showCloseOrderDialog() {
        if (holdBean != null) {
            closeOrderDialog = new TradeDialog(this, R.style.cfd_user_alert_dialog);
            View closeOrderDialogView = LayoutInflater.from(this).inflate(R.layout.close_order_dialog, null);

            TextView orderOpenPrice = (TextView) closeOrderDialogView.findViewById(R.id.order_open_price);
            orderNowPrice = (TextView) closeOrderDialogView.findViewById(R.id.order_now_price);
            profitDialog = (TextView) closeOrderDialogView.findViewById(R.id.profit_dialog);
            TextView btnOk = (TextView) closeOrderDialogView.findViewById(R.id.btn_ok);
            ImageView close = (ImageView) closeOrderDialogView.findViewById(R.id.close);
            TextView dialogOrderId = (TextView) closeOrderDialogView.findViewById(R.id.order_id);

            orderNowPrice.setText(holdBean.cur_price);

            if (!TextUtils.isEmpty(holdBean.order_id)) {
                // Longer ids show only their last 12 characters; for example a 15-character id
                // shows characters 4 to 15.
                if (holdBean.order_id.length() > 12) {
                    String orderId = holdBean.order_id;
                    dialogOrderId.setText(orderId.substring(orderId.length() - 12));
                } else {
                    dialogOrderId.setText(holdBean.order_id);
                }

            }

            try {
                // The confirm button colour depends on the sign of earn and the saved colour
                // scheme: with scheme 0, a positive or zero value gets green and a negative one
                // red, and the other scheme swaps them.
                if (Double.valueOf(holdBean.earn) > 0) {
                    profitDialog.setTextColor(StockUtils.getStockChgColor(this));
                    profitDialog.setText("+$" + holdBean.earn);
                    if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                        btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);
                    } else {
                        btnOk.setBackgroundResource(R.drawable.cfd_user_bg_red_solid);
                    }
                } else if (Double.valueOf(holdBean.earn) < 0) {
                    profitDialog.setTextColor(StockUtils.getReversedChgColor(this));
                    StringBuilder builder = new StringBuilder(holdBean.earn);
                    builder.insert(1, "$");
                    profitDialog.setText(builder.toString());
                    btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);

                    if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                        btnOk.setBackgroundResource(R.drawable.cfd_user_bg_red_solid);
                    } else {
                        btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);
                    }
                } else {
                    profitDialog.setText(holdBean.earn);
                    if (AppPreferences.INSTANCE.getPreferences().getInt("color_stock_chg_type", 0) == 0) {
                        btnOk.setBackgroundResource(R.drawable.cfd_user_bg_green_solid);
                    } else {
                        btnOk.setBackgroundResource(R.drawable.cfd_user_bg_red_solid);
                    }
                }
            } catch (Exception e) {

            }
            closeOrderDialog.addContentView(closeOrderDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOrderDialog.dismiss();
                }
            });
            // The dialog stays open after submitting; a successful result finishes the activity,
            // and a failure leaves the dialog open for another tap.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holdBean != null) {
                        int tradeSide = holdBean.side.equals("1") ? TradeHKUSActivity.SIDE_BUY : TradeHKUSActivity.SIDE_SELL;
                        String orderQty = holdBean.qty;
                        //重复平仓时沿用同一个委托编号
                        if (TextUtils.isEmpty(clientOrderId)) {
                            clientOrderId = String.valueOf(System.currentTimeMillis());
                        }
                        // The odd-lot argument is 0 for US codes and 1 for others; the position's
                        // order id is passed as the close order id, with position effect "2" and
                        // confirm flag "1".
                        int isDecimal = StockUtils.isUsCode(holdBean.symbol) ? 0 : 1;
                        presenter.placeOrder(holdBean.account, holdBean.symbol, Integer.valueOf(holdBean.instrument_type), holdBean.exchange, isDecimal,
                                tradeSide, orderQty, null,
                                clientOrderId, null, null, holdBean.order_id, "2", null, "1", null);
                    }
                }
            });
            orderOpenPrice.setText(holdBean.cost_price);

            closeOrderDialog.show();
        }

    }


    /**
     * Init Stop Loss Dialog
     */
    public final void showStopLossDialog(HoldListBean.HoldBean holdBean) {

        // The parameter shadows the field: the bounds and the validation use the position passed
        // in, while the commit reads the field, which holds the latest poll.
        stopLossDialog = new TradeDialog(this, R.style.cfd_user_alert_dialog);
        View stopLossDialogView = LayoutInflater.from(this).inflate(R.layout.stop_loss_dialog, null);
        //止盈止损试算
        profitLossEst = stopLossDialogView.findViewById(R.id.profit_loss_est);
        stopLossPrompt = (TextView) stopLossDialogView.findViewById(R.id.stop_loss_prompt);
        stopProfitPrompt = (TextView) stopLossDialogView.findViewById(R.id.stop_profit_prompt);
        stopLossPrice = (EditText) stopLossDialogView.findViewById(R.id.stop_loss_price);
        stopProfitPrice = (EditText) stopLossDialogView.findViewById(R.id.stop_profit_price);
        tradeProjectLoss = (TextView) stopLossDialogView.findViewById(R.id.trade_project_loss);
        tradeProjectProfit = (TextView) stopLossDialogView.findViewById(R.id.trade_project_profit);
        TextView btnCommit = (TextView) stopLossDialogView.findViewById(R.id.commit);
        View btnClose = (View) stopLossDialogView.findViewById(R.id.btn_back);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopLossDialog != null) {
                    stopLossDialog.dismiss();
                }
            }
        });

        stopLossDialog.addContentView(stopLossDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A hidden panel still gets estimates, because the text watchers post their messages
        // either way.
        if (showEstimate) {
            profitLossEst.setVisibility(View.VISIBLE);
        } else {
            profitLossEst.setVisibility(View.GONE);
        }

        // Builds the same bounds as the refresh in onHoldDetails, and the tags are read back as
        // Float when committing.
        if (holdBean.side != null && holdBean.side.equals("2")) {//卖,最小止损距离,止损大于现价，止盈小于现价
            if (stopLossPrompt != null && stopProfitPrompt != null) {
                float spreadUp = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, true, holdBean.cur_price);
                stopLossPrompt.setText(">" + spreadUp);
                stopLossPrompt.setTag(spreadUp);
                float spreadLow = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, false, holdBean.cur_price);
                stopProfitPrompt.setText("<" + spreadLow);
                stopProfitPrompt.setTag(spreadLow);
            }
        } else {//买，最小止损距离,止损小于现价，止盈大于现价
            if (stopLossPrompt != null && stopProfitPrompt != null) {
                float spreadLow = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, false, holdBean.cur_price);
                stopLossPrompt.setText("<" + spreadLow);
                stopLossPrompt.setTag(spreadLow);
                float spreadUp = StockUtils.calcStopPrice(holdBean.cur_price, stopsDist, true, holdBean.cur_price);
                stopProfitPrompt.setText(">" + spreadUp);
                stopProfitPrompt.setTag(spreadUp);
            }
        }


        // Existing non-zero stops are prefilled before the text watchers are attached, so the
        // prefill posts no estimate messages.
        if (!TextUtils.isEmpty(holdBean.take_profit) && !(Double.valueOf(holdBean.take_profit) == 0)) {
            stopProfitPrice.setText(holdBean.take_profit);

        }
        if (!TextUtils.isEmpty(holdBean.stop_loss) && !(Double.valueOf(holdBean.stop_loss) == 0)) {
            stopLossPrice.setText(holdBean.stop_loss);

        }
        btnCommit.setOnClickListener(new View.OnClickListener() {//这里点击设置，要加判断是重点

            @Override
            public void onClick(View v) {

                // On the sell side a stop-loss must be strictly above its bound and a take-profit
                // strictly below; buying reverses both. Example: buying with a loss bound of
                // 1.0990, an entry of 1.0995 gives a positive difference and is rejected. Empty
                // fields skip their check and are submitted as empty strings.
                if (holdBean.side != null && holdBean.side.equals("2")) {//卖,最小止损距离,止损大于现价，止盈小于现价
                    if (stopLossPrompt.getTag() != null && stopLossPrice != null && !TextUtils.isEmpty(stopLossPrice.getText().toString())
                            && Float.parseFloat(stopLossPrice.getText().toString()) - ((Float) stopLossPrompt.getTag()) <= 0) {
                        showErrorSnackbar(2, getResources().getString(R.string.trade_project_loss_toast1));
                        return;
                    }


                    if (stopProfitPrompt.getTag() != null && stopProfitPrice != null && !TextUtils.isEmpty(stopProfitPrice.getText().toString())
                            && (Float.parseFloat(stopProfitPrice.getText().toString())) - ((Float) stopProfitPrompt.getTag()) >= 0) {
                        showErrorSnackbar(2, getResources().getString(R.string.trade_project_loss_toast2));
                        return;
                    }
                } else {//买，最小止损距离,止损小于现价，止盈大于现价
                    if (stopLossPrompt.getTag() != null && stopLossPrice != null && !TextUtils.isEmpty(stopLossPrice.getText().toString())
                            && (Float.parseFloat(stopLossPrice.getText().toString())) - ((Float) stopLossPrompt.getTag()) >= 0) {
                        showErrorSnackbar(2, getResources().getString(R.string.trade_project_loss_toast1));
                        return;
                    }
                    if (stopProfitPrompt.getTag() != null && stopProfitPrice != null && !TextUtils.isEmpty(stopProfitPrice.getText().toString())
                            && (Float.parseFloat(stopProfitPrice.getText().toString())) - ((Float) stopProfitPrompt.getTag()) <= 0) {
                        showErrorSnackbar(2, getResources().getString(R.string.trade_project_loss_toast2));
                        return;
                    }
                }


                // Reads the field so that the latest polled position is modified; the dialog
                // closes even when no position is set.
                HoldListBean.HoldBean currentHold = Mt4HoldDetailsActivity.this.holdBean;
                if (currentHold != null) {
                    presenter.modifyStopOrder(symbol, currentHold.account, currentHold.order_id,
                            currentHold.instrument_type,
                            stopLossPrice.getText().toString(),
                            stopProfitPrice.getText().toString());
                }
                stopLossDialog.dismiss();
            }
        });


        // Values of 100000000 or more are replaced by the last accepted input: typing a ninth
        // digit after "10000000" restores it with the cursor at 8; if the restored text is
        // shorter, the IndexOutOfBoundsException is swallowed. Negative or non-numeric input is
        // never saved as stopLossInput.
        stopLossPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0) {
                        if (Double.valueOf(s.toString()) >= 100000000) {
                            stopLossPrice.setText(stopLossInput);
                            stopLossPrice.setSelection(s.length() - 1);
                        } else {
                            stopLossInput = s.toString();
                        }
                    }
                } catch (NumberFormatException e) {
                } catch (IndexOutOfBoundsException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts the stop-loss estimate after every change, including a restored value.
                if (s != null && handler != null) {
                    handler.sendEmptyMessage(101);
                }

            }
        });
        stopProfitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0) {
                        if (Double.valueOf(s.toString()) >= 100000000) {
                            stopProfitPrice.setText(stopProfitInput);
                            stopProfitPrice.setSelection(s.length() - 1);
                        } else {
                            stopProfitInput = s.toString();
                        }
                    }
                } catch (NumberFormatException e) {
                } catch (IndexOutOfBoundsException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && handler != null) {
                    // Posts the take-profit estimate after every change, including a restored
                    // value.
                    handler.sendEmptyMessage(100);
                }
            }
        });


        stopLossDialog.show();
    }

    public final void openStockDetail() {
        // Ignored until the first position has loaded.
        if (holdBean != null) {
            Navigator.openStockDetail(holdBean.symbol, holdBean.name);
        }
    }

    /**
     * Shared by the close button and onPlaceOrderResult; null or empty means the next close
     * generates a new id.
     */
    public String clientOrderId;

    /**
     * Minimum stop distance loaded from the symbol database in onCreate; it stays 0 until that
     * load completes.
     */
    public float stopsDist = 0;

}
