/*
 * Runs the order-entry screen that buys and sells A-share, HK and US stocks, in normal or CFD
 * form. It shows a live quote, takes a price and a quantity, works out buying power and cost, and
 * sends the order through StockTradingPresenter. onCreate resolves the stock id, builds the views
 * and asks for instrument info and depth settings. onInstrumentInfo then picks the account,
 * instrument and quantity step and subscribes to quotes. Each quote in onStockInfo refreshes the
 * amounts and requests trade factors, and onTradeFactors updates buying power and the quantity
 * popup. Buy or sell runs validateOrder, a confirmation dialog and submitOrder, and
 * onPlaceOrderResult then either asks the server to confirm, polls order detail through
 * onOrderDetail, or shows the result.
 */
package com.lanlaren.app.ui.stock;

import com.lanlaren.app.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.base.BasePresenterActivity;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.model.stock.AccountList;
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD;
import com.lanlaren.app.model.stock.OrderDetail;
import com.lanlaren.app.model.stock.PlaceOrderResult;
import com.lanlaren.app.model.stock.ShowDepthBean;
import com.lanlaren.app.model.stock.SingleAccount;
import com.lanlaren.app.model.stock.TradeFactors;
import com.lanlaren.app.ui.trade.MockTradeActivity;
import com.lanlaren.app.widget.NoScrollListView;
import com.lanlaren.app.widget.TabSwitchLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.ColorIds;
import unnamed.CommonUtils;
import unnamed.DrawableIds;
import unnamed.LayoutResources;
import unnamed.ListAdapterBase;
import unnamed.ListUtils;
import unnamed.Navigator;
import unnamed.StockTradingPresenter;
import unnamed.StockUtils;
import unnamed.StringIds;
import unnamed.TradeDialog;
import unnamed.TradeView;
import unnamed.ViewIds;

/**
 * Implements TradeView, so the presenter answers through onInstrumentInfo, onStockInfo,
 * onTradeFactors, onPlaceOrderResult, onOrderDetail and onDepthData. Most of these callbacks read
 * state that another callback fills, such as stockInstInfo, tradeFactors, accountList and
 * tradeSizeStep, so most calculations first test that state for null or empty.
 */
@Route(path = "/app/trade")
public class TradeHKUSActivity extends BasePresenterActivity<StockTradingPresenter> implements TradeView {
    /**
     * Side codes placed in the order request. tradeSide (0 or 1) is the screen's own buy/sell
     * flag, and submitBuyOrder and submitSellOrder map it to these values.
     */
    public static int SIDE_BUY = 1;
    public static int SIDE_SELL = 2;

    public boolean isUsNormal = false;
    /**
     * Quote subscription handle returned by presenter.getStockInstInfo. onPause disposes it,
     * onResume renews it when it is absent or disposed, and onInstrumentInfo replaces it once an
     * account is known.
     */
    public Disposable disposable;
    public TextView stockNameCode;
    public TextView stockPriceNow;
    public View btnBack;
    public TabSwitchLayout tabSwitchLayout;
    public EditText focusEdit;
    public RelativeLayout tradePriceSuspendLayout;
    public EditText tradePriceSuspend;
    public ImageView priceAdd;
    public ImageView priceDel;
    public ImageView priceChoose;
    public EditText tradeNum;
    public ImageView numAdd;
    public ImageView numDel;
    public ImageView numPlace;

    // A-share layout
    public View asTradeLayout;
    public TextView cashAvailable;
    public TextView cashBond;
    public TextView financingAmount;
    public TextView maxAvailBuy;
    public TextView holdAvailSell;

    // US / HK layout
    public View usTradeLayout;
    public TextView orderAmount;
    public TextView cashCanBuy;
    public TextView maxAvailableBuy;
    public TextView financingCanBuy;
    public TextView financingAmountUs;
    public TextView holdAvailableSellUs;

    // CFD layout
    public View usCfdTradeLayout;
    public TextView usCfdOrderAmount;
    public TextView usCfdInitMargin;
    public TextView usCfdAvailableBond;
    public TextView usCfdBondChange;

    public TextView tradeBuy;
    public TextView tradeSell;
    public FiveLeverLinearLayout depthLayout;
    public View tradeNewFinancingSeperate;
    public View tradeNewFinancingLayout;
    public CheckBox tradeNewFinancingLever;
    public TextView tradeNewFinancingLeverInfo;

    public CheckBox tradeNormal;
    public CheckBox tradeCfd;
    public View usProductType;
    public View usProductTypeLine;
    public View tradeCfdQuisition;
    public View stopLossLayout;
    public ToggleButton buttonStopLoss;
    public View tradeStopLossProfitLayoutLine;
    public View tradeStopLossProfitLayout;
    public EditText tradeStopLossPrice;
    public EditText tradeStopProfitPrice;
    public View tradeStopLossProfitLayoutLine2;
    public View maxAvailableBuyLayoutUsCfd;
    public TextView maxAvailableBuyUsCfd;
    public TextView priceStr;
    public TextView usCfdAvailableBondTitle;
    public View maxAvailableBuyLayout;
    public View financingCanBuyLayout;
    public View financingAmountLayout;

    /**
     * A message with this code is sent one second after each order result and ends in
     * onRetryTimeout, which clears the stop inputs. onOrderDetail also posts its polling runnables
     * on the same handler.
     */
    public Handler orderHandler;
    public final int orderCheckWhat = 1007;
    public String stockName;
    public String stockId;
    /**
     * Order type code shared by the tabs, validation, amount math and the request. The tabs set 1
     * (market tab) and 2 (limit tab) for A-share, US and CFD HK, and set 3, 4 or 5 for non-CFD HK.
     * onCreate may override the default from the intent. Types 1 and 4 carry no typed price and
     * use the quote's instant price instead.
     */
    public int orderType = 2;
    /**
     * Multiplier used in A-share cost and buying power. The financing checkbox switches it between
     * defaultLeverage and 1.0, and the request sends it as a string.
     */
    public Double leverage = 1.0;
    public double defaultLeverage = 1.0;
    /**
     * 0 means buy and 1 means sell. onBuyClick and onSellClick set it before validation, and
     * validateOrder, both dialogs and submitOrder read it.
     */
    public int tradeSide = 0;
    /**
     * Replaced in onCreate by StockUtils.setDotDecimalSeparator; it writes US prices of 1.00 and above.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * True after the market option is picked in the order-type popup. While it is true, every
     * quote overwrites the price field with the latest price. Focusing or stepping the price,
     * picking limit, or checking either product box clears it.
     */
    public boolean isMarketType;
    /**
     * Last accepted text of each input. The field is restored to it when a value of 100000000 or
     * more is typed.
     */
    public String priceBackup;
    public String qtyBackup;
    public String stopProfitBackup;
    public String stopLossBackup;
    /**
     * True while the normal product checkbox is checked and false while the CFD one is. When true,
     * buildTieredMargin sends one tier at rate 1.0, and updateCfdCashInfo charges the full amount
     * as bond change and sizes the maximum by plain division instead of tiers.
     */
    public boolean isTieredMode;
    /**
     * Route parameters under these keys. When autoStockId is non-empty, onCreate uses it and
     * autoStockName in place of the id and name from the intent.
     */
    @Autowired(name = "stock_id")
    public String autoStockId = "";
    @Autowired(name = "stock_name")
    public String autoStockName = "";
    /**
     * Lot size, and the quantity step in shares; both come from the selected instrument in
     * onInstrumentInfo. A step of 0 turns off step rounding and step checks throughout.
     */
    public int lotSize;
    public int tradeSizeStep;
    /**
     * Makes the first quote fill the price field once, even in limit mode.
     */
    public boolean firstLoad = true;
    public StockInstInfo stockInstInfo;
    /**
     * Latest cash-based maximum buy quantity, set by updateBuyingPower for A-share and for non-CFD
     * US/HK. refreshPositionButtons starts from it when the popup's cash figure cannot be read.
     */
    public long maxBuyQty = 0L;
    /**
     * Reused for every order: buildTieredMargin clears and refills it, so the list put in a bundle
     * is this same object.
     */
    public ArrayList<TradeFactors.Tiered_Margin> tieredMarginList = new ArrayList<>();
    public double accountBalance;
    /**
     * Whether the tier list in the order dialog is expanded. It is reset to false each time the
     * dialog opens.
     */
    public boolean isLeverOpen2 = false;
    public TextView dialogOrderAmount;
    /**
     * Account number of the first matching account, set in onInstrumentInfo. requestQuote asks for
     * trade factors only once it is non-empty.
     */
    public String accountId = "";
    public InstrumentInfoIncludeCFD.InstrumentInfoBean selectedInstrument;
    public boolean isPriceMode = true;
    public ArrayList<AccountList.AccountInfo> accountList;
    public int instrumentType;
    public String exchange;
    /**
     * True when the first filtered account has account_type "RBL" and the display_type that market
     * checks (6 for US, 7 for HK), or when no account matches. It routes amounts to the CFD panel
     * and turns on tier margins, the limit price band and the margin-use warning.
     */
    public boolean isRblAccount;
    public List<InstrumentInfoIncludeCFD.InstrumentInfoBean> instrumentList;
    public boolean isNewOrder = true;
    public TradeFactors.TradeFactorsBean tradeFactors;
    /**
     * Counts order-detail polls for one market order; onOrderDetail explains the cycle.
     */
    public int submitCount = 0;
    public TradeDialog cfdTipDialog;
    /**
     * Client order id sent with the request. It starts from the current time and is kept when the
     * server asks for confirmation, so the resent order carries the same id. Any other result
     * clears it, and the next submit then takes a new time value.
     */
    public String clientOrderId = String.valueOf(System.currentTimeMillis());

    // position popup
    public PopupWindow placePositionPopup;
    public TextView buyAllView;
    public TextView saleAllView;
    public TextView buyOneTwoView;
    public TextView saleOneTwoView;
    public TextView buyOneFourView;
    public TextView saleOneFourView;
    public TextView buyTitle1;
    public TextView buyTitle2;
    public TextView buyTitle3;
    public TextView sellTitle1;
    public TextView sellTitle2;
    public TextView sellTitle3;

    /**
     * Static pass-throughs used by the anonymous listeners below. Each one only reads a field,
     * writes a field or calls one instance method, with no added logic.
     */
    public static String getClientOrderId(TradeHKUSActivity orderActivity) {
        return orderActivity.clientOrderId;
    }

    public static StockTradingPresenter getTradePresenter(TradeHKUSActivity orderActivity) {
        return orderActivity.presenter;
    }

    public static StockTradingPresenter getOrderPresenter(TradeHKUSActivity orderActivity) {
        return orderActivity.presenter;
    }

    public static void fillPriceFromHolding(TradeHKUSActivity activity, EditText targetEdit, TextView anchorView) {
        activity.fillInputFromView(targetEdit, anchorView);
    }

    public static String getStockId(TradeHKUSActivity orderActivity) {
        return orderActivity.stockId;
    }

    public static void refreshOrderQuote(TradeHKUSActivity orderActivity) {
        orderActivity.requestQuote();
    }

    public static void onRetryTimeout(TradeHKUSActivity orderActivity) {
        orderActivity.clearStopInputs();
    }

    public static boolean isRblAccount2(TradeHKUSActivity orderActivity) {
        return orderActivity.isRblAccount;
    }

    public static int getOrderType(TradeHKUSActivity orderActivity) {
        return orderActivity.orderType;
    }

    public static void openMockTrade(TradeHKUSActivity orderActivity, int type, int tabNum) {
        orderActivity.openMockTradePage(type, tabNum);
    }

    public static boolean isLeverOpen(TradeHKUSActivity orderActivity) {
        return orderActivity.isLeverOpen2;
    }

    /**
     * Writes the flag and returns the new value unchanged, the same pattern as setTieredMode and
     * setMarketType.
     */
    public static boolean setLeverOpen(TradeHKUSActivity orderActivity, boolean leverOpen) {
        orderActivity.isLeverOpen2 = leverOpen;
        return leverOpen;
    }

    public static void confirmSubmitOrder(TradeHKUSActivity orderActivity) {
        orderActivity.submitOrder();
    }

    /**
     * Binds every view, then wires inputs, product boxes and tabs by market. It branches on
     * stockId and selects tabs from orderType, so onCreate must resolve both first.
     * onInstrumentInfo may later reset the product boxes, panels and HK tabs set here, once the
     * account kind is known.
     */
    private void initViews() {
        stockNameCode = findViewById(ViewIds.stock_name_code);
        stockPriceNow = findViewById(ViewIds.stock_price_now);
        btnBack = findViewById(ViewIds.btn_back);
        tabSwitchLayout = findViewById(ViewIds.tabSwitchLayout);
        focusEdit = findViewById(ViewIds.focus_edit);
        tradePriceSuspendLayout = findViewById(ViewIds.trade_price_suspend_layout);
        tradePriceSuspend = findViewById(ViewIds.trade_price_suspend);
        priceAdd = findViewById(ViewIds.price_add);
        priceDel = findViewById(ViewIds.price_del);
        priceChoose = findViewById(ViewIds.price_choose);
        tradeNum = findViewById(ViewIds.trade_num);
        numAdd = findViewById(ViewIds.num_add);
        numDel = findViewById(ViewIds.num_del);
        numPlace = findViewById(ViewIds.num_place);

        asTradeLayout = findViewById(ViewIds.as_trade_layout);
        cashAvailable = findViewById(ViewIds.cash_available);
        cashBond = findViewById(ViewIds.cash_bond);
        financingAmount = findViewById(ViewIds.financing_amount);
        maxAvailBuy = findViewById(ViewIds.max_avail_buy);
        holdAvailSell = findViewById(ViewIds.hold_avail_sell);

        usTradeLayout = findViewById(ViewIds.us_trade_layout);
        orderAmount = findViewById(ViewIds.order_amount);
        cashCanBuy = findViewById(ViewIds.cash_can_buy);
        maxAvailableBuy = findViewById(ViewIds.max_available_buy);
        financingCanBuy = findViewById(ViewIds.financing_can_buy);
        financingAmountUs = findViewById(ViewIds.financing_amount_us);
        holdAvailableSellUs = findViewById(ViewIds.hold_available_sell_us);

        usCfdTradeLayout = findViewById(ViewIds.us_cfd_trade_layout);
        usCfdOrderAmount = findViewById(ViewIds.us_cfd_order_amount);
        usCfdInitMargin = findViewById(ViewIds.us_cfd_init_margin);
        usCfdAvailableBond = findViewById(ViewIds.us_cfd_available_bond);
        usCfdBondChange = findViewById(ViewIds.us_cfd_bond_change);

        tradeBuy = findViewById(ViewIds.trade_buy);
        // The buy and sell buttons take the rise and fall drawables from StockUtils; the order
        // dialog's confirm button reuses the same pair.
        tradeBuy.setBackground(StockUtils.getRectangleDrawable(this));
        tradeSell = findViewById(ViewIds.trade_sell);
        tradeSell.setBackground(StockUtils.getRectangleReversedDrawable(this));

        depthLayout = findViewById(ViewIds.fiveLeverLinearLayout);
        tradeNewFinancingSeperate = findViewById(ViewIds.trade_new_financing_seperate);
        tradeNewFinancingLayout = findViewById(ViewIds.trade_new_financing_layout);
        tradeNewFinancingLever = findViewById(ViewIds.trade_new_financing_lever);
        tradeNewFinancingLeverInfo = findViewById(ViewIds.trade_new_financing_lever_info);

        tradeNormal = findViewById(ViewIds.trade_normal);
        tradeCfd = findViewById(ViewIds.trade_cfd);
        usProductType = findViewById(ViewIds.us_product_type);
        usProductTypeLine = findViewById(ViewIds.us_product_type_line);
        tradeCfdQuisition = findViewById(ViewIds.trade_cfd_qusition);
        stopLossLayout = findViewById(ViewIds.stop_loss_layout);
        buttonStopLoss = findViewById(ViewIds.button_stop_loss);
        tradeStopLossProfitLayoutLine = findViewById(ViewIds.trade_stop_loss_profit_layout_line);
        tradeStopLossProfitLayout = findViewById(ViewIds.trade_stop_loss_profit_layout);
        tradeStopLossPrice = findViewById(ViewIds.trade_stop_loss_price);
        tradeStopProfitPrice = findViewById(ViewIds.trade_stop_profit_price);
        tradeStopLossProfitLayoutLine2 = findViewById(ViewIds.trade_stop_loss_profit_layout_line2);
        maxAvailableBuyLayoutUsCfd = findViewById(ViewIds.max_available_buy_layout_us_cfd);
        maxAvailableBuyUsCfd = findViewById(ViewIds.max_available_buy_us_cfd);
        priceStr = findViewById(ViewIds.price_str);
        usCfdAvailableBondTitle = findViewById(ViewIds.us_cfd_available_bond_title);

        maxAvailableBuyLayout = findViewById(ViewIds.max_available_buy_layout);
        financingCanBuyLayout = findViewById(ViewIds.financing_can_buy_layout);
        financingAmountLayout = findViewById(ViewIds.financing_amount_layout);
        // US and HK hide these three rows, although updateBuyingPower still writes values into
        // them.
        if (StockUtils.isUsCode(stockId) || StockUtils.isHkCode(stockId)) {
            maxAvailableBuyLayout.setVisibility(View.GONE);
            financingCanBuyLayout.setVisibility(View.GONE);
            financingAmountLayout.setVisibility(View.GONE);
        }
        // Puts the first focus on focusEdit rather than on the price or quantity input. The market
        // option of the order-type popup moves focus back here too.
        focusEdit.requestFocus();

        btnBack.setOnClickListener(this);
        numAdd.setOnClickListener(this);
        numDel.setOnClickListener(this);
        priceAdd.setOnClickListener(this);
        priceDel.setOnClickListener(this);
        numPlace.setOnClickListener(this);
        tradeBuy.setOnClickListener(this);
        tradeSell.setOnClickListener(this);
        tradeCfdQuisition.setOnClickListener(this);
        priceChoose.setOnClickListener(this);
        usCfdAvailableBondTitle.setOnClickListener(this);

        tradeNormal.setButtonDrawable(DrawableIds.checkbox_trade_us_normal);
        tradeCfd.setButtonDrawable(DrawableIds.checkbox_trade_us_normal);
        // Inputs of 100000000 or more are rejected and the previous value restored
        tradeStopProfitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher rewrites its own field. The restored backup is below the limit, so
                // the nested call only saves it again. The selection index may fall outside the
                // restored text; that IndexOutOfBoundsException is caught along with unparsable
                // input.
                try {
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0) {
                        if (Double.valueOf(s.toString()) >= 1E08) {
                            tradeStopProfitPrice.setText(stopProfitBackup);
                            tradeStopProfitPrice.setSelection(s.length() - 1);
                            return;
                        }
                        stopProfitBackup = s.toString();
                    }
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                }
            }
        });
        // Same limit and restore rule as the take-profit field, with its own backup.
        tradeStopLossPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0) {
                        if (Double.valueOf(s.toString()) >= 1E08) {
                            tradeStopLossPrice.setText(stopLossBackup);
                            tradeStopLossPrice.setSelection(s.length() - 1);
                            return;
                        }
                        stopLossBackup = s.toString();
                    }
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                }
            }
        });
        // The two product checkboxes act as a pair: checking one unchecks the other, and
        // unchecking one rechecks the other, so one of them stays checked. CompoundButton only
        // notifies on a real change, so the cross calls stop after one bounce.
        tradeCfd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // CFD chosen: tiered mode off, limit pricing, and the quantity popup button
                // hidden.
                if (checked) {
                    setTieredMode(TradeHKUSActivity.this, false);
                    tradeCfd.setTextColor(getResources().getColor(ColorIds.color_n1));
                    tradeNormal.setTextColor(getResources().getColor(ColorIds.cfd_user_text_color_3));
                    setMarketType(TradeHKUSActivity.this, false);
                    tradeNormal.setChecked(false);
                    priceStr.setText(getString(StringIds.trade_type_limit));
                    numPlace.setVisibility(View.INVISIBLE);
                    if (tradeNormal.isEnabled()) {
                        tradeNormal.setChecked(false);
                        tradeNormal.setTextColor(getResources().getColor(ColorIds.cfd_user_text_color_3));
                    }
                    return;
                }
                tradeNormal.setChecked(true);
            }
        });
        tradeNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Normal chosen: tiered mode on, limit pricing, and the quantity popup button
                // hidden.
                if (checked) {
                    setTieredMode(TradeHKUSActivity.this, true);
                    setMarketType(TradeHKUSActivity.this, false);
                    priceStr.setText(getString(StringIds.trade_type_limit));
                    tradeNormal.setTextColor(getResources().getColor(ColorIds.color_n1));
                    if (tradeCfd.isEnabled()) {
                        tradeCfd.setChecked(false);
                        tradeCfd.setTextColor(getResources().getColor(ColorIds.cfd_user_text_color_3));
                    }
                    numPlace.setVisibility(View.INVISIBLE);
                    return;
                }
                tradeCfd.setChecked(true);
            }
        });

        // Splits by market. A-share shows the financing switch, its own panel and a limit/market
        // tab pair. HK shows the US/HK panel and leaves its tabs to onInstrumentInfo. US builds
        // the same limit/market tabs through setupTradeTabs.
        if (StockUtils.isAShareCode(stockId)) {
            tradeNewFinancingLayout.setVisibility(View.VISIBLE);
            tradeNewFinancingSeperate.setVisibility(View.VISIBLE);
            asTradeLayout.setVisibility(View.VISIBLE);
            usTradeLayout.setVisibility(View.GONE);
            ArrayList<String> tabValues = new ArrayList<>();
            tabValues.add(getString(StringIds.trade_type_limit2));
            tabValues.add(getString(StringIds.trade_type_market));
            tabSwitchLayout.setData(tabValues);
            // Tab 0 sets orderType 2 and shows the price field; tab 1 sets orderType 1 and hides
            // it.
            tabSwitchLayout.setTabSwitchListener(new TabSwitchLayout.TabSwitchListener() {
                @Override
                public void onTabSwitch(int position, View v) {
                    if (position == 0) {
                        switchToLimit();
                        return;
                    }
                    switchToMarket();
                }
            });
            if (orderType == 1) {
                tabSwitchLayout.setSelect(1);
            } else {
                tabSwitchLayout.setSelect(0);
            }
        } else if (StockUtils.isHkCode(stockId)) {
            tradeNewFinancingLayout.setVisibility(View.GONE);
            tradeNewFinancingSeperate.setVisibility(View.GONE);
            asTradeLayout.setVisibility(View.GONE);
            usTradeLayout.setVisibility(View.VISIBLE);
        } else if (StockUtils.isUsCode(stockId)) {
            tradeNewFinancingLayout.setVisibility(View.GONE);
            tradeNewFinancingSeperate.setVisibility(View.GONE);
            asTradeLayout.setVisibility(View.GONE);
            setupTradeTabs();
        }

        // Focusing the price field always switches to limit pricing, so later quotes stop
        // overwriting what the user types.
        tradePriceSuspend.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setMarketType(TradeHKUSActivity.this, false);
                    priceStr.setText(getString(StringIds.trade_type_limit));
                }
            }
        });
        tradePriceSuspend.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Runs after each edit. Non-negative numbers are cut short, not rounded, for
                    // US codes. The new price then drives a trade-factors request and the amount
                    // panel. Example: typing 12.345 for a US code leaves 12.34, and 0.12345 leaves
                    // 0.123. The setText inside re-enters this method with text already short
                    // enough, so it does not loop.
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0) {
                        String stringPrice = s.toString();
                        double price = Double.valueOf(stringPrice);
                        // US prices: two decimals from 1 upwards, three below
                        if (StockUtils.isUsCode(getStockId(TradeHKUSActivity.this))) {
                            if (price >= 1.0) {
                                if (s.toString().contains(".") && stringPrice.length() - stringPrice.indexOf(".") - 1 > 2) {
                                    tradePriceSuspend.setText(stringPrice.substring(0, stringPrice.indexOf(".") + 3));
                                    tradePriceSuspend.setSelection(tradePriceSuspend.getText().length());
                                }
                            } else if (price < 1.0 && price > 0.999) {
                                if (s.toString().contains(".") && stringPrice.length() - stringPrice.indexOf(".") - 1 > 3) {
                                    tradePriceSuspend.setText(stringPrice.substring(0, stringPrice.indexOf(".") + 4));
                                    tradePriceSuspend.setSelection(tradePriceSuspend.getText().length());
                                }
                            } else if (s.toString().contains(".") && stringPrice.length() - stringPrice.indexOf(".") - 1 > 3) {
                                tradePriceSuspend.setText(stringPrice.substring(0, stringPrice.indexOf(".") + 4));
                                tradePriceSuspend.setSelection(tradePriceSuspend.getText().length());
                            }
                        }
                        // Sends the typed price to the server for fresh trade factors, then
                        // recomputes the amounts with it.
                        refreshOrderQuote(TradeHKUSActivity.this);
                        updateAmounts(Double.valueOf(s.toString()));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A value of 100000000 or more is replaced by the last accepted price, with
                    // the cursor at its end. Any other value becomes the new backup.
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0) {
                        if (Double.valueOf(s.toString()) >= 1E08) {
                            tradePriceSuspend.setText(priceBackup);
                            int length = tradePriceSuspend.getText().length();
                            tradePriceSuspend.setSelection(length);
                            return;
                        }
                        priceBackup = s.toString();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Quantity watcher. Every change recomputes the amounts against the latest quote price,
        // with the same 100000000 limit and backup rule as the price field.
        tradeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Before the first quote there is no price to multiply, so nothing is computed.
                if (stockInstInfo != null) {
                    try {
                        updateAmounts(Double.valueOf(stockInstInfo.instant));
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s != null && s.length() > 0 && Double.valueOf(s.toString()) >= 0.0) {
                        if (Double.valueOf(s.toString()) >= 1E08) {
                            tradeNum.setText(qtyBackup);
                            tradeNum.setSelection(s.length() - 1);
                            return;
                        }
                        qtyBackup = s.toString();
                    }
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                }
            }
        });

        // Financing switch, shown for A-share. Leverage becomes defaultLeverage when on and 1.0
        // when off, then buying power and amounts are redone with it.
        tradeNewFinancingLever.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    leverage = defaultLeverage;
                } else {
                    leverage = 1.0;
                }
                updateBuyingPower();
                if (stockInstInfo != null) {
                    try {
                        updateAmounts(Double.valueOf(stockInstInfo.instant));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        });
    }

    /**
     * Opens MockTradeActivity with the given type and tab as extras. The history button of the
     * result dialog uses it.
     */
    private void openMockTradePage(int type, int tabNum) {
        Intent intent = new Intent(this, MockTradeActivity.class);
        intent.putExtra("MOCK_TRADE_TYPE", type);
        intent.putExtra("TAB", tabNum);
        startActivity(intent);
    }

    public static boolean setTieredMode(TradeHKUSActivity orderActivity, boolean tieredMode) {
        orderActivity.isTieredMode = tieredMode;
        return tieredMode;
    }

    /**
     * Raw ArrayList return; callers cast each element to AccountInfo.
     */
    public static ArrayList getAccountList(TradeHKUSActivity orderActivity) {
        return orderActivity.accountList;
    }

    public static boolean setMarketType(TradeHKUSActivity orderActivity, boolean marketType) {
        orderActivity.isMarketType = marketType;
        return marketType;
    }

    public static int getInstrumentType(TradeHKUSActivity activity) {
        return activity.instrumentType;
    }

    @Override
    public void onTradeFactors(TradeFactors result) {
        if (result != null && !ListUtils.isEmpty(result.data)) {
            TradeFactors.TradeFactorsBean data = result.data.get(0);
            if (data != null) {
                tradeFactors = data;
                // No try covers this parse, so the reply's balance must be numeric for the rest of
                // the method to run.
                accountBalance = Double.valueOf(data.balance);
                cashCanBuy.setText(data.max_buy_qty + getString(StringIds.trade_order_max_bug_ceil));
                if (buyAllView != null) {
                    buyAllView.setText(data.max_buy_qty);
                }
                // Half and a quarter of the maximum, floored to whole steps. Example with max 1050
                // and step 100: 1050/2/100 = 5.25, which gives 500; 1050/4/100 = 2.6, which gives
                // 200. A non-numeric max, or a step of 0, leaves both cells as they were.
                try {
                    double maxBuy = Double.parseDouble(data.max_buy_qty);
                    if (tradeSizeStep > 0) {
                        if (buyOneTwoView != null) {
                            buyOneTwoView.setText(String.valueOf((long) (maxBuy / 2.0 / tradeSizeStep) * tradeSizeStep));
                        }
                        if (buyOneFourView != null) {
                            buyOneFourView.setText(String.valueOf((long) (maxBuy / 4.0 / tradeSizeStep) * tradeSizeStep));
                        }
                    }
                } catch (Exception e) {
                }
                if (StockUtils.isAShareCode(stockId)) {
                    asTradeLayout.setVisibility(View.VISIBLE);
                    usTradeLayout.setVisibility(View.GONE);
                    cashAvailable.setText(data.balance);
                    holdAvailSell.setText(data.avail_qty + getString(StringIds.trade_order_max_bug_ceil));
                } else if (StockUtils.isUsCode(stockId) || StockUtils.isHkCode(stockId)) {
                    if (isRblAccount) {
                        asTradeLayout.setVisibility(View.GONE);
                        usTradeLayout.setVisibility(View.GONE);
                        usCfdTradeLayout.setVisibility(View.VISIBLE);
                        usCfdAvailableBond.setText(data.available);
                    } else {
                        asTradeLayout.setVisibility(View.GONE);
                        usTradeLayout.setVisibility(View.VISIBLE);
                        usCfdTradeLayout.setVisibility(View.GONE);
                        holdAvailableSellUs.setText(data.avail_qty + getString(StringIds.trade_order_max_bug_ceil));
                    }
                }
                updateBuyingPower();
            }
        }
    }

    @Override
    public void onOrderDetail(OrderDetail orderInfo, Bundle bundle) {
        if (orderInfo != null) {
            if (orderInfo.code == 0 && orderInfo.data != null && !TextUtils.isEmpty(orderInfo.data.status)
                    && (orderInfo.data.status.equals("2") || orderInfo.data.status.equals("5"))) {
                String price = orderInfo.data.matched_price;
                String matched_qty = orderInfo.data.matched_qty;
                // Setting -1 here, plus the increment at the end, leaves 0 for the next order.
                submitCount = -1;
                // The stop prices come back in the bundle passed with the query; without a bundle
                // they show --.
                showOrderConfirmDialog(price, matched_qty, bundle != null ? bundle.getString("trade_stop_profit_price") : "--",
                        bundle != null ? bundle.getString("trade_stop_loss_price") : "--");
            } else {
                if (submitCount > 2) {
                    showErrorSnackbar(1, getResources().getString(StringIds.place_order_success));
                    submitCount = 0;
                    return;
                }
                // The retry reuses the same bundle, so the order id, account and stop prices
                // travel through every poll.
                if (orderHandler != null) {
                    // poll the order state again one second later
                    orderHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((StockTradingPresenter) getOrderPresenter(TradeHKUSActivity.this))
                                    .getOrderDetail(bundle.getString("orderId"), bundle.getString("account"), bundle);
                        }
                    }, 1000L);
                }
            }
        }
        submitCount++;
    }

    @Override
    public void onSingleAccount(SingleAccount singleAccount) {
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * Recomputes the maximum buyable quantity for the current market, order type and account kind,
     * from accountBalance or margin_buying_power and a price. The price is the typed one for
     * priced types; the quote instant for type 1, or type 4 on non-CFD HK; or the up limit for
     * A-share types other than 2. It needs both stockInstInfo and tradeFactors and does nothing
     * without them. A zero or unparsable price, including an empty field where Double.valueOf
     * throws first, lands in the catch, which shows 0.
     */
    public void updateBuyingPower() {
        try {
            if (stockInstInfo != null && tradeFactors != null) {
                if (StockUtils.isAShareCode(stockId)) {
                    double currentLeverage = leverage;
                    if (orderType == 2) {
                        if (Double.valueOf(tradePriceSuspend.getText().toString()) == 0.0
                                || TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                            throw new Exception();
                        }
                        // Rounded down to 100 shares. Example: balance 10000, leverage 2 and price
                        // 15 give 20000/15 = 1333.3, /100 = 13.3, floored to 13, so 1300.
                        maxBuyQty = (long) (accountBalance * currentLeverage / Double.valueOf(tradePriceSuspend.getText().toString()) / 100.0) * 100L;
                    } else if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.up_limit)) {
                        // A-share market orders size against the up limit price instead of a typed
                        // price.
                        maxBuyQty = (long) (accountBalance * currentLeverage / Double.valueOf(stockInstInfo.up_limit) / 100.0) * 100L;
                    }
                    // Below 100 shows 0, below 1000000 the plain number, and otherwise the
                    // StockUtils unit format.
                    if (maxBuyQty < 100L) {
                        maxAvailBuy.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                        return;
                    }
                    if (maxBuyQty < 1000000L) {
                        maxAvailBuy.setText(maxBuyQty + getString(StringIds.trade_order_max_bug_ceil));
                        return;
                    }
                    maxAvailBuy.setText(StockUtils.formatAmountWithUnits(maxBuyQty, this) + getString(StringIds.trade_order_max_bug_ceil));
                    return;
                }
                long finMaxQty = 0L;
                // Non-CFD US accounts compute two maxima: cash (maxBuyQty) and margin (finMaxQty).
                // Only the margin figure and margin_buying_power are shown here. Example:
                // margin_buying_power 8000, price 12.34 and step 1 give 8000/12.34 = 648.3, so
                // 648.
                if (StockUtils.isUsCode(stockId)) {
                    if (!isRblAccount) {
                        if (orderType == 1) {
                            if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.instant) && tradeSizeStep > 0) {
                                maxBuyQty = (long) (accountBalance / Double.valueOf(stockInstInfo.instant) / tradeSizeStep) * tradeSizeStep;
                                double canFinAmount = Double.valueOf(tradeFactors.margin_buying_power) / Double.valueOf(stockInstInfo.instant);
                                finMaxQty = (long) tradeSizeStep * (long) (canFinAmount / tradeSizeStep);
                            }
                        } else {
                            if (Double.valueOf(tradePriceSuspend.getText().toString()) == 0.0
                                    || TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                                throw new Exception();
                            }
                            if (tradeSizeStep > 0) {
                                maxBuyQty = (long) (accountBalance / Double.valueOf(tradePriceSuspend.getText().toString()) / tradeSizeStep) * tradeSizeStep;
                                double canFinAmount = Double.valueOf(tradeFactors.margin_buying_power) / Double.valueOf(tradePriceSuspend.getText().toString());
                                finMaxQty = (long) tradeSizeStep * (long) (canFinAmount / tradeSizeStep);
                            }
                        }
                        // Less than one step shows 0. With step 0 this test is skipped and the raw
                        // figure is shown.
                        if (tradeSizeStep > 0 && finMaxQty < tradeSizeStep) {
                            maxAvailableBuy.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                        } else if (finMaxQty < 1000000L) {
                            maxAvailableBuy.setText(finMaxQty + getString(StringIds.trade_order_max_bug_ceil));
                        } else {
                            maxAvailableBuy.setText(StockUtils.formatAmountWithUnits(finMaxQty, this) + getString(StringIds.trade_order_max_bug_ceil));
                        }
                        financingCanBuy.setText(tradeFactors.margin_buying_power);
                        return;
                    }
                    // CFD US accounts pass the price to updateCfdCashInfo with qty -1, which only
                    // refreshes the CFD maximum.
                    if (orderType != 1) {
                        if (Double.valueOf(tradePriceSuspend.getText().toString()) == 0.0
                                || TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                            throw new Exception();
                        }
                        updateCfdCashInfo(-1.0, tradePriceSuspend.getText().toString());
                        return;
                    }
                    if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.instant)) {
                        updateCfdCashInfo(-1.0, stockInstInfo.instant);
                        return;
                    }
                } else if (StockUtils.isHkCode(stockId)) {
                    if (!isRblAccount) {
                        if (orderType == 4) {
                            if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.instant) && tradeSizeStep > 0) {
                                maxBuyQty = (long) (accountBalance / Double.valueOf(stockInstInfo.instant) / tradeSizeStep) * tradeSizeStep;
                                double canFinAmount = Double.valueOf(tradeFactors.margin_buying_power) / Double.valueOf(stockInstInfo.instant);
                                finMaxQty = (long) tradeSizeStep * (long) (canFinAmount / tradeSizeStep);
                            }
                        } else {
                            if (Double.valueOf(tradePriceSuspend.getText().toString()) == 0.0
                                    || TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                                throw new Exception();
                            }
                            if (tradeSizeStep > 0) {
                                maxBuyQty = (long) (accountBalance / Double.valueOf(tradePriceSuspend.getText().toString()) / tradeSizeStep) * tradeSizeStep;
                                double canFinAmount = Double.valueOf(tradeFactors.margin_buying_power) / Double.valueOf(tradePriceSuspend.getText().toString());
                                finMaxQty = (long) tradeSizeStep * (long) (canFinAmount / tradeSizeStep);
                            }
                        }
                        if (tradeSizeStep > 0 && finMaxQty < tradeSizeStep) {
                            maxAvailableBuy.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                        } else if (finMaxQty < 1000000L) {
                            maxAvailableBuy.setText(finMaxQty + getString(StringIds.trade_order_max_bug_ceil));
                        } else {
                            maxAvailableBuy.setText(StockUtils.formatAmountWithUnits(finMaxQty, this) + getString(StringIds.trade_order_max_bug_ceil));
                        }
                        financingCanBuy.setText(tradeFactors.margin_buying_power);
                        return;
                    }
                    if (orderType != 1) {
                        if (Double.valueOf(tradePriceSuspend.getText().toString()) == 0.0
                                || TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                            throw new Exception();
                        }
                        updateCfdCashInfo(-1.0, tradePriceSuspend.getText().toString());
                        return;
                    }
                    if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.instant)) {
                        updateCfdCashInfo(-1.0, stockInstInfo.instant);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            if (StockUtils.isAShareCode(stockId)) {
                maxAvailBuy.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
            } else if (StockUtils.isUsCode(stockId)) {
                if (!isRblAccount) {
                    maxAvailableBuy.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                    financingCanBuy.setText(tradeFactors.margin_buying_power);
                } else {
                    maxAvailableBuyUsCfd.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                }
            } else if (StockUtils.isHkCode(stockId)) {
                maxAvailableBuy.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                financingCanBuy.setText(tradeFactors.margin_buying_power);
            }
        }
    }

    /**
     * Fills the order cost panel for the current quantity. lastPrice, the quote, is used for
     * orderType 1, and for type 4 on non-CFD HK; other types use the typed price. An empty
     * quantity shows 0, and an empty typed price leaves the labels as they are. Parse failures are
     * swallowed by the outer catch.
     */
    public void updateAmounts(double lastPrice) {
        try {
            if (StockUtils.isAShareCode(stockId)) {
                if (orderType == 1) {
                    if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                        double orderQty = Double.valueOf(tradeNum.getText().toString());
                        double currentLeverage = leverage;
                        // A-share cost split by leverage. Example: qty 1000, price 10 and leverage
                        // 2 give amount 10000, bond 5000 and financing 5000. With leverage 1,
                        // financing is 0.
                        double amount = orderQty * lastPrice;
                        double cashBondValue = amount / currentLeverage;
                        cashBond.setText(StockUtils.formatTwoDecimalsPlain(cashBondValue));
                        financingAmount.setText(StockUtils.formatTwoDecimalsPlain(amount - cashBondValue));
                        orderAmount.setText(StockUtils.formatTwoDecimalsPlain(amount));
                    } else {
                        cashBond.setText("0");
                        financingAmount.setText("0");
                    }
                } else if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                    double orderQty = Double.valueOf(tradeNum.getText().toString());
                    double currentLeverage = leverage;
                    String price = tradePriceSuspend.getText().toString();
                    if (!TextUtils.isEmpty(price)) {
                        cashBond.setText(StockUtils.formatTwoDecimalsPlain(Double.valueOf(price) * orderQty / currentLeverage));
                        financingAmount.setText(StockUtils.formatTwoDecimalsPlain(Double.valueOf(price) * orderQty
                                - Double.valueOf(price) * orderQty / currentLeverage));
                        orderAmount.setText(StockUtils.formatTwoDecimalsPlain(orderQty * Double.valueOf(price)));
                    }
                } else {
                    cashBond.setText("0");
                    financingAmount.setText("0");
                }
            } else if (StockUtils.isUsCode(stockId)) {
                // CFD accounts go to updateCfdCashInfo for amount and bond change; other accounts
                // go to updateCfdAmount for amount and financing.
                if (isRblAccount) {
                    if (orderType == 1) {
                        if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                            updateCfdCashInfo(Double.valueOf(tradeNum.getText().toString()), String.valueOf(lastPrice));
                        } else {
                            usCfdOrderAmount.setText("0");
                            usCfdBondChange.setText("0");
                        }
                    } else if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                        double orderQty = Double.valueOf(tradeNum.getText().toString());
                        String price = tradePriceSuspend.getText().toString();
                        if (!TextUtils.isEmpty(price)) {
                            updateCfdCashInfo(orderQty, price);
                        }
                    } else {
                        usCfdOrderAmount.setText("0");
                        usCfdBondChange.setText("0");
                    }
                } else if (orderType == 1) {
                    if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                        updateCfdAmount(Double.valueOf(tradeNum.getText().toString()), String.valueOf(lastPrice));
                    } else {
                        orderAmount.setText("0");
                        financingAmountUs.setText("0");
                    }
                } else if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                    double orderQty = Double.valueOf(tradeNum.getText().toString());
                    String price = tradePriceSuspend.getText().toString();
                    if (!TextUtils.isEmpty(price)) {
                        updateCfdAmount(orderQty, price);
                    }
                } else {
                    orderAmount.setText("0");
                    financingAmountUs.setText("0");
                }
            } else if (StockUtils.isHkCode(stockId)) {
                if (isRblAccount) {
                    if (orderType == 1) {
                        if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                            updateCfdCashInfo(Double.valueOf(tradeNum.getText().toString()), String.valueOf(lastPrice));
                        } else {
                            usCfdOrderAmount.setText("0");
                            usCfdBondChange.setText("0");
                        }
                    } else if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                        double orderQty = Double.valueOf(tradeNum.getText().toString());
                        String price = tradePriceSuspend.getText().toString();
                        if (!TextUtils.isEmpty(price)) {
                            updateCfdCashInfo(orderQty, price);
                        }
                    } else {
                        usCfdOrderAmount.setText("0");
                        usCfdBondChange.setText("0");
                    }
                } else if (orderType == 4) {
                    if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                        updateCfdAmount(Double.valueOf(tradeNum.getText().toString()), String.valueOf(lastPrice));
                    } else {
                        orderAmount.setText("0");
                        financingAmountUs.setText("0");
                    }
                } else if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                    double orderQty = Double.valueOf(tradeNum.getText().toString());
                    String price = tradePriceSuspend.getText().toString();
                    if (!TextUtils.isEmpty(price)) {
                        updateCfdAmount(orderQty, price);
                    }
                } else {
                    orderAmount.setText("0");
                    financingAmountUs.setText("0");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created in onCreate on the main thread, so the no-argument Handler binds to that thread's
     * looper. onOrderDetail posts polling runnables on it, and onPlaceOrderResult sends
     * orderCheckWhat, which clears the stop inputs. Messages with any other code are ignored.
     */
    public void initOrderHandler() {
        orderHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != orderCheckWhat) {
                    return;
                }
                onRetryTimeout(TradeHKUSActivity.this);
            }
        };
    }

    /**
     * Builds the quantity shortcut popup: buy all, half and quarter, and sell all, half and
     * quarter. Each row copies its number into the quantity field through fillInputFromView, which
     * also closes the popup. The cells are kept in fields so onTradeFactors and
     * refreshPositionButtons can update them later, and refreshPositionButtons fills them before
     * the first show.
     */
    public PopupWindow createPlacePositionPopup() {
        View contentView = LayoutInflater.from(this).inflate(LayoutResources.trade_new_place_position, null);
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with outside touch, lets a tap outside close the
        // popup.
        popup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        buyAllView = contentView.findViewById(ViewIds.trade_order_hold_postion_buy_all);
        saleAllView = contentView.findViewById(ViewIds.trade_order_hold_postion_sale_all);
        buyOneTwoView = contentView.findViewById(ViewIds.trade_order_hold_postion_buy_one_tow);
        saleOneTwoView = contentView.findViewById(ViewIds.trade_order_hold_postion_sale_one_tow);
        buyOneFourView = contentView.findViewById(ViewIds.trade_order_hold_postion_buy_one_four);
        saleOneFourView = contentView.findViewById(ViewIds.trade_order_hold_postion_sale_one_four);

        buyTitle1 = contentView.findViewById(ViewIds.buy_title1);
        // Buy titles take the rise colour and sell titles the fall colour, matching the buy and
        // sell buttons.
        buyTitle1.setTextColor(StockUtils.getStockChgColor(this));
        buyTitle2 = contentView.findViewById(ViewIds.buy_title2);
        buyTitle2.setTextColor(StockUtils.getStockChgColor(this));
        buyTitle3 = contentView.findViewById(ViewIds.buy_title3);
        buyTitle3.setTextColor(StockUtils.getStockChgColor(this));
        sellTitle1 = contentView.findViewById(ViewIds.sell_title1);
        sellTitle1.setTextColor(StockUtils.getReversedChgColor(this));
        sellTitle2 = contentView.findViewById(ViewIds.sell_title2);
        sellTitle2.setTextColor(StockUtils.getReversedChgColor(this));
        sellTitle3 = contentView.findViewById(ViewIds.sell_title3);
        sellTitle3.setTextColor(StockUtils.getReversedChgColor(this));

        contentView.findViewById(ViewIds.trade_order_hold_postion_buy_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillPriceFromHolding(TradeHKUSActivity.this, tradeNum, buyAllView);
            }
        });
        contentView.findViewById(ViewIds.trade_order_hold_postion_sale_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillPriceFromHolding(TradeHKUSActivity.this, tradeNum, saleAllView);
            }
        });
        contentView.findViewById(ViewIds.trade_order_hold_postion_buy_one_tow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillPriceFromHolding(TradeHKUSActivity.this, tradeNum, buyOneTwoView);
            }
        });
        contentView.findViewById(ViewIds.trade_order_hold_postion_sale_one_tow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillPriceFromHolding(TradeHKUSActivity.this, tradeNum, saleOneTwoView);
            }
        });
        contentView.findViewById(ViewIds.trade_order_hold_postion_buy_one_four_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillPriceFromHolding(TradeHKUSActivity.this, tradeNum, buyOneFourView);
            }
        });
        contentView.findViewById(ViewIds.trade_order_hold_postion_sale_one_four_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillPriceFromHolding(TradeHKUSActivity.this, tradeNum, saleOneFourView);
            }
        });

        refreshPositionButtons();

        return popup;
    }

    /**
     * Builds a fresh 80dp-wide popup each time the price-type arrow is tapped, offering limit or
     * market. The current choice is drawn in color_n1 and the other in color_m1. Picking market
     * sets isMarketType and moves focus off the price field, so the next quote refills it; picking
     * limit clears the flag. Both choices close the popup.
     */
    public PopupWindow createOrderTypePopup() {
        View contentView = LayoutInflater.from(this).inflate(LayoutResources.trade_new_type_pop, null);
        PopupWindow popup = new PopupWindow(contentView, CommonUtils.dipToPx(this, 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        TextView limit = contentView.findViewById(ViewIds.type_limit);
        TextView only = contentView.findViewById(ViewIds.type_market);
        View div = contentView.findViewById(ViewIds.div);
        TextView bidLimit = contentView.findViewById(ViewIds.type_bid_limit);
        if (isMarketType) {
            only.setTextColor(getResources().getColor(ColorIds.color_n1));
            limit.setTextColor(getResources().getColor(ColorIds.color_m1));
        } else {
            limit.setTextColor(getResources().getColor(ColorIds.color_n1));
            only.setTextColor(getResources().getColor(ColorIds.color_m1));
        }

        // All three markets set the same labels and hide the third option, so the bid-limit row is
        // never shown here.
        if (StockUtils.isAShareCode(stockId)) {
            limit.setText(getString(StringIds.trade_type_limit_input));
            only.setText(getString(StringIds.trade_type_market_input));
            div.setVisibility(View.GONE);
            bidLimit.setVisibility(View.GONE);
        } else if (StockUtils.isHkCode(stockId)) {
            limit.setText(getString(StringIds.trade_type_limit_input));
            only.setText(getString(StringIds.trade_type_market_input));
            div.setVisibility(View.GONE);
            bidLimit.setVisibility(View.GONE);
        } else if (StockUtils.isUsCode(stockId)) {
            limit.setText(getString(StringIds.trade_type_limit_input));
            only.setText(getString(StringIds.trade_type_market_input));
            div.setVisibility(View.GONE);
            bidLimit.setVisibility(View.GONE);
        }

        only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMarketType(TradeHKUSActivity.this, true);
                focusEdit.requestFocus();
                priceStr.setText(getString(StringIds.trade_market_order));
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMarketType(TradeHKUSActivity.this, false);
                priceStr.setText(getString(StringIds.trade_type_limit));
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });

        return popup;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.activity_trade_normal_and_cfd;
    }

    /**
     * Non-CFD US/HK amounts. The order amount is price × qty, and the financing line shows the
     * part above the cash balance. Example: qty 100 and price 50 give amount 5000; with balance
     * 3000, financing is 2000; with balance 6000, it is 0; with balance 0 or less, it is the whole
     * 5000. Parse failures leave the financing line unchanged.
     */
    public final void updateCfdAmount(double qty, String price) {
        try {
            orderAmount.setText(StockUtils.formatTwoDecimalsPlain(Double.valueOf(price) * qty));
            if (Double.valueOf(tradeFactors.balance) > 0.0) {
                if (Double.valueOf(price) * qty - Double.valueOf(tradeFactors.balance) < 0.0) {
                    financingAmountUs.setText("0");
                    return;
                }
                financingAmountUs.setText(StockUtils.formatTwoDecimalsPlain(qty * Double.valueOf(price) - Double.valueOf(tradeFactors.balance)));
                return;
            }
            financingAmountUs.setText(StockUtils.formatTwoDecimalsPlain(qty * Double.valueOf(price)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the presenter for trade factors at the price the order would use: the quote instant for
     * types 1 and 4, and the typed non-zero price otherwise. It is skipped until onInstrumentInfo
     * has set accountId, and the reply arrives in onTradeFactors. An empty price field makes
     * Double.valueOf throw here, so the callers run it inside try blocks.
     */
    public final void requestQuote() {
        if (!TextUtils.isEmpty(accountId)) {
            if (orderType != 1 && orderType != 4) {
                if (Double.valueOf(tradePriceSuspend.getText().toString()) != 0.0
                        && !TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                    presenter.getTradeFactors(accountId, stockId, exchange, tradePriceSuspend.getText().toString());
                }
            } else if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.instant)) {
                presenter.getTradeFactors(accountId, stockId, exchange, stockInstInfo.instant);
            }
        }
    }

    /**
     * Builds the tier list sent with CFD orders. In tiered mode it holds a single tier from 1 to
     * qty at rate 1.0 with vol qty; qty 150 gives to and vol of 150.0. Otherwise the quantity is
     * spread over the server's tiers and the list holds the clone() result of each. With no server
     * tiers the list comes back empty. qty must parse as a number.
     */
    public ArrayList<TradeFactors.Tiered_Margin> buildTieredMargin(String qty, String price) {
        tieredMarginList.clear();
        double qtyD = Double.valueOf(qty);
        if (isTieredMode) {
            TradeFactors.Tiered_Margin m = new TradeFactors.Tiered_Margin();
            m.rate = 1.0;
            m.level = 0.0;
            m.from = String.valueOf(1);
            m.to = String.valueOf(qtyD);
            m.vol = String.valueOf(qtyD);
            tieredMarginList.add(m);
        } else if (tradeFactors != null && !ListUtils.isEmpty(tradeFactors.tiered_margin)) {
            // Writes vol into the tiers held by tradeFactors itself. Every tier wholly below qty
            // gets its full size, and the tier that holds qty gets the remainder. Example qty 150
            // with tiers 1-100 and 101-1000: vol 100, then 50. Tiers past the one holding qty are
            // set to 0.
            double qDis = qtyD;
            // Resets every vol first, so tiers above the quantity do not keep values from an
            // earlier order.
            for (TradeFactors.Tiered_Margin tm : tradeFactors.tiered_margin) {
                tm.vol = String.valueOf(0.0);
            }
            // spread the quantity over the margin tiers
            for (int j = 0; j < tradeFactors.tiered_margin.size(); j++) {
                TradeFactors.Tiered_Margin tm = tradeFactors.tiered_margin.get(j);
                double tierSize = Double.valueOf(tm.to) - Double.valueOf(tm.from) + 1.0;
                if (qtyD > Double.valueOf(tm.to)) {
                    qDis -= tierSize;
                    tm.vol = String.valueOf(tierSize);
                }
                if (qtyD >= Double.valueOf(tm.from) && qtyD <= Double.valueOf(tm.to)) {
                    tm.vol = String.valueOf(qDis);
                    break;
                }
            }
            // Each tier's clone() result goes into the list. A failure is printed, and the list
            // keeps the entries added before it.
            try {
                for (int j = 0; j < tradeFactors.tiered_margin.size(); j++) {
                    tieredMarginList.add((TradeFactors.Tiered_Margin) tradeFactors.tiered_margin.get(j).clone());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tieredMarginList;
        }
        return tieredMarginList;
    }

    /**
     * Adds one step to the quantity, and an empty field starts at one step. Example: step 100
     * turns 300 into 400. With step 0 the field becomes 0. Values below Integer.MAX_VALUE are
     * written as whole numbers; larger ones keep the double's text. The cursor moves to the end
     * and the field takes focus.
     */
    public final void increaseQty() {
        try {
            double i;
            if (tradeSizeStep > 0) {
                if (TextUtils.isEmpty(tradeNum.getText().toString())) {
                    i = tradeSizeStep;
                } else {
                    i = Double.valueOf(tradeNum.getText().toString()) + tradeSizeStep;
                }
            } else {
                i = 0.0;
            }
            if (i < Integer.MAX_VALUE) {
                tradeNum.setText("" + (int) i);
            } else {
                tradeNum.setText("" + i);
            }
            int length = tradeNum.getText().length();
            tradeNum.setSelection(length);
            tradeNum.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Steps the price up and switches to limit pricing. A-share adds 0.01 and rounds to two
     * decimals, and an empty field starts at 0.01. HK adds price_level, starts from price_level
     * when empty, and writes 0 when no level is known. US starts an empty field at 0.01; at or
     * below 0.999 the step is 0.001, and above it 0.01. Example: 0.999 reaches about 1.0, written
     * 1.00 by priceFormat; 0.5 gives 0.501; 12.34 gives 12.35.
     */
    public final void increasePrice() {
        try {
            isMarketType = false;
            priceStr.setText(getString(StringIds.trade_type_limit));
            if (StockUtils.isAShareCode(stockId)) {
                double i = !TextUtils.isEmpty(tradePriceSuspend.getText().toString())
                        ? 0.01 + Double.valueOf(tradePriceSuspend.getText().toString()) : 0.01;
                tradePriceSuspend.setText("" + StockUtils.roundToTwoDecimals(i));
                return;
            }
            if (StockUtils.isHkCode(stockId)) {
                double i = 0.0;
                if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.price_level)) {
                    if (TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                        i = Double.valueOf(stockInstInfo.price_level);
                    } else {
                        i = Double.valueOf(tradePriceSuspend.getText().toString()) + Double.valueOf(stockInstInfo.price_level);
                    }
                }
                tradePriceSuspend.setText(StockUtils.formatThreeDecimalsRounded(i));
                return;
            }
            if (StockUtils.isUsCode(stockId)) {
                if (TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
                    tradePriceSuspend.setText(0.01 + "");
                    return;
                }
                double step = 0.01;
                double current = Double.valueOf(tradePriceSuspend.getText().toString());
                if (current <= 0.999) {
                    step = 0.001;
                }
                double i = current + step;
                if (i == 1.0) {
                    tradePriceSuspend.setText(priceFormat.format(i));
                    return;
                }
                if (i > 0.999) {
                    tradePriceSuspend.setText(priceFormat.format(i));
                    return;
                }
                tradePriceSuspend.setText(StockUtils.formatThreeDecimalsRounded(i));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the side as buy before validating, because validateOrder and the dialog read
     * tradeSide.
     */
    public final void onBuyClick() {
        tradeSide = 0;
        if (validateOrder()) {
            showPlaceOrderDialog();
        }
    }

    /**
     * Subtracts one step but keeps the old value if the result would not be positive. Example with
     * step 100: 300 becomes 200, while 100 stays 100. An empty field, or a step of 0, leaves the
     * field as it is.
     */
    public final void decreaseQty() {
        if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
            try {
                double i;
                if (tradeSizeStep > 0) {
                    i = Double.valueOf(tradeNum.getText().toString()) - tradeSizeStep;
                } else {
                    i = 0.0;
                }
                if (i > 0.0) {
                    if (i < Integer.MAX_VALUE) {
                        tradeNum.setText("" + (int) i);
                    } else {
                        tradeNum.setText("" + i);
                    }
                    int length = tradeNum.getText().length();
                    tradeNum.setSelection(length);
                    tradeNum.requestFocus();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Steps the price down and switches to limit pricing. A-share subtracts 0.01 and HK subtracts
     * price_level, each only when the result stays above zero. US subtracts 0.01 above 1.0 and
     * 0.001 at or below it, writing two decimals when the result is above 0.999 and three
     * otherwise. Example: 1.00 becomes 0.999, and 12.35 becomes 12.34.
     */
    public final void decreasePrice() {
        isMarketType = false;
        priceStr.setText(getString(StringIds.trade_type_limit));
        if (!TextUtils.isEmpty(tradePriceSuspend.getText().toString())) {
            try {
                if (StockUtils.isAShareCode(stockId)) {
                    double i = Double.valueOf(tradePriceSuspend.getText().toString()) - 0.01;
                    if (i > 0.0) {
                        tradePriceSuspend.setText("" + StockUtils.roundToTwoDecimals(i));
                        return;
                    }
                } else if (StockUtils.isHkCode(stockId)) {
                    if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.price_level)) {
                        double i = Double.valueOf(tradePriceSuspend.getText().toString()) - Double.valueOf(stockInstInfo.price_level);
                        if (i > 0.0) {
                            tradePriceSuspend.setText(StockUtils.formatThreeDecimalsRounded(i));
                            return;
                        }
                    }
                } else if (StockUtils.isUsCode(stockId)) {
                    double i;
                    if (Double.valueOf(tradePriceSuspend.getText().toString()) > 1.0) {
                        i = Double.valueOf(tradePriceSuspend.getText().toString()) - 0.01;
                    } else {
                        i = Double.valueOf(tradePriceSuspend.getText().toString()) - 0.001;
                    }
                    if (i > 0.999) {
                        tradePriceSuspend.setText(priceFormat.format(i));
                        return;
                    }
                    tradePriceSuspend.setText(StockUtils.formatThreeDecimalsRounded(i));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles each quote from the subscription. The first stock_info entry becomes stockInstInfo,
     * and the header shows instant, change and change rate × 100 as a percent, coloured by the
     * sign of the rate. In market mode, or on the first quote, the price field is overwritten with
     * the latest price. Depth, amounts and a trade-factors request follow. Any failure, such as an
     * empty list or a non-numeric field, is printed and ends the handling of that quote.
     */
    @Override
    public void onStockInfo(StockInstInfoResult result) {
        if (result != null) {
            try {
                // The assignment inside this expression stores the entry even if parsing its
                // instant then throws.
                double lastPrice = Double.valueOf((stockInstInfo = result.stock_info.get(0)).instant);
                stockPriceNow.setText(stockInstInfo.instant + "   " + stockInstInfo.chg_qty + "   "
                        + StockUtils.formatTwoDecimals(Double.valueOf(stockInstInfo.chg_rate) * 100.0) + "%");
                if (Double.valueOf(stockInstInfo.chg_rate) > 0.0) {
                    stockPriceNow.setTextColor(StockUtils.getStockChgColor(this));
                } else if (Double.valueOf(stockInstInfo.chg_rate) < 0.0) {
                    stockPriceNow.setTextColor(StockUtils.getReversedChgColor(this));
                } else {
                    stockPriceNow.setTextColor(getResources().getColor(ColorIds.cfd_user_text_color_1));
                }
                if (isMarketType) {
                    fillLatestPrice();
                }
                if (firstLoad) {
                    fillLatestPrice();
                    firstLoad = false;
                }
                // Depth rows, amounts and the trade-factors request all run on every quote, so
                // buying power follows the market.
                depthLayout.updateQuote(result);
                updateAmounts(lastPrice);
                requestQuote();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the popup after its first creation, refreshing its numbers before each show.
     */
    public final void showPlacePositionPopup() {
        if (placePositionPopup == null) {
            placePositionPopup = createPlacePositionPopup();
        } else {
            refreshPositionButtons();
        }
        placePositionPopup.showAsDropDown(numPlace);
    }

    /**
     * Same as onBuyClick, with tradeSide 1 for sell.
     */
    public final void onSellClick() {
        tradeSide = 1;
        if (validateOrder()) {
            showPlaceOrderDialog();
        }
    }

    /**
     * Handles the reply to placeStockOrder. It always schedules orderCheckWhat one second later,
     * which clears the stop inputs. An alter block means the server wants confirmation: confirming
     * resends the same order with verify "0" and the same client id. On success, orderType 1
     * starts order-detail polling and other types show the result dialog at once. A failure that
     * carries a message shows StockUtils' result dialog.
     */
    @Override
    public void onPlaceOrderResult(String account, String code, int instrument, String market, int type,
            int side, String qty, String price, String orderClientId, String stopProfitPrice, String stopLossPrice,
            String extra, String direction, String leverageValue, String verify,
            ArrayList<TradeFactors.Tiered_Margin> tieredMargins, PlaceOrderResult placeOrderResult) {
        if (orderHandler != null) {
            orderHandler.sendEmptyMessageDelayed(orderCheckWhat, 1000L);
        }
        if (placeOrderResult != null && placeOrderResult.alter != null) {
            // the server asks for a confirmation before the order is placed
            new TradeDialog.Builder(this).setTitle(placeOrderResult.alter.title).setMessage(placeOrderResult.alter.text)
                    .setPositiveButton(placeOrderResult.alter.button_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((StockTradingPresenter) getTradePresenter(TradeHKUSActivity.this))
                            .placeStockOrder(((AccountList.AccountInfo) getAccountList(TradeHKUSActivity.this).get(0)).account,
                            getStockId(TradeHKUSActivity.this), getInstrumentType(TradeHKUSActivity.this),
                            market, type, side, qty, price, getClientOrderId(TradeHKUSActivity.this),
                            stopProfitPrice, stopLossPrice, extra, direction, leverageValue, "0", tieredMargins);
                    dialog.dismiss();
                }
            }).setNegativeButton(placeOrderResult.alter.button_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            return;
        }
        if (placeOrderResult != null) {
            if (placeOrderResult.code == 0) {
                if (type == 1) {
                    // market order: query the fill before showing the result
                    Bundle bundle = new Bundle();
                    // The order id that the server returns in data keys the detail query and every
                    // retry.
                    bundle.putString("orderId", placeOrderResult.data);
                    bundle.putString("account", account);
                    bundle.putString("trade_stop_loss_price", !TextUtils.isEmpty(stopLossPrice) ? stopLossPrice : "--");
                    bundle.putString("trade_stop_profit_price", !TextUtils.isEmpty(stopProfitPrice) ? stopProfitPrice : "--");
                    presenter.getOrderDetail(placeOrderResult.data, account, bundle);
                } else {
                    showOrderConfirmDialog(null, null, !TextUtils.isEmpty(stopProfitPrice) ? stopProfitPrice : "--",
                            !TextUtils.isEmpty(stopLossPrice) ? stopLossPrice : "--");
                }
            } else if (placeOrderResult.msg != null) {
                StockUtils.showOrderResultDialog(this, placeOrderResult);
            }
        }
        // Reached on every path except the alter prompt, so only a confirmed resend reuses the id.
        clientOrderId = null;
    }

    /**
     * Copies the view's text into the field only if it parses as a number, then moves the cursor
     * to the end and focuses the field. The popup closes in every case, even when nothing was
     * copied.
     */
    public final void fillInputFromView(EditText editText, TextView tv) {
        if (tv != null && editText != null) {
            String text = tv.getText().toString();
            try {
                Double.valueOf(text);
                editText.setText(text);
                editText.setSelection(editText.getText().length());
                editText.requestFocus();
            } catch (Exception e) {
            }
        }
        if (placePositionPopup != null && placePositionPopup.isShowing()) {
            placePositionPopup.dismiss();
        }
    }

    /**
     * Two modes for CFD accounts. With qty -1 it works out the largest quantity the available
     * margin can open and shows it in the CFD max label. With a real qty it shows the order
     * amount, and the margin the order takes as a negative bond change. Both modes use the given
     * price string; failures are printed and leave the labels unchanged.
     */
    public final void updateCfdCashInfo(double qty, String price) {
        try {
            if (qty == -1.0) {
                // qty -1: only refresh the maximum buyable quantity
                if (TextUtils.isEmpty(price)) {
                    maxAvailableBuyUsCfd.setText(getString(StringIds.trade_order_max_bug) + "    0" + getString(StringIds.trade_order_max_bug_ceil));
                    return;
                }
                // The margin base here is tradeFactors.available, not accountBalance.
                double balance = Double.valueOf(tradeFactors.available);
                long maxQty;
                // Tiered mode: plain division, floored to steps. Example: available 5000, price 20
                // and step 10 give 250.
                if (isTieredMode) {
                    if (tradeSizeStep > 0) {
                        maxQty = (long) (balance / Double.valueOf(price) / tradeSizeStep) * tradeSizeStep;
                    } else {
                        maxQty = (long) (balance / Double.valueOf(price));
                    }
                } else if (tradeFactors != null && tradeFactors != null && !ListUtils.isEmpty(tradeFactors.tiered_margin)) {
                    // Server tiers: whole tiers are filled while their margin fits, then the tier
                    // that does not fit gets what the rest buys. Example with available 5000,
                    // price 20, step 1, and tiers 1-100 at 0.2 and 101-1000 at 0.5. Tier one costs
                    // 100×20×0.2 = 400, leaving 4600 and 100 shares. Tier two would cost 9000, so
                    // rest = 4600/(20×0.5) = 460, and the total is 560. If every tier fits, the
                    // loop ends after the last one with their sum.
                    int j = 0;
                    maxQty = 0L;
                    while (j < tradeFactors.tiered_margin.size()) {
                        TradeFactors.Tiered_Margin tm = tradeFactors.tiered_margin.get(j);
                        long vol = (long) (Double.valueOf(tm.to) - Double.valueOf(tm.from) + 1.0);
                        if (tradeSizeStep > 0) {
                            vol = vol / tradeSizeStep * tradeSizeStep;
                        }
                        double amount = vol * Double.valueOf(price) * tm.rate;
                        // A zero-cost tier, from a zero price or rate, stops the loop before the
                        // division below could use it.
                        if (amount == 0.0) {
                            break;
                        }
                        if (amount < balance) {
                            maxQty += vol;
                            balance -= amount;
                            j++;
                            continue;
                        }
                        long rest;
                        if (tradeSizeStep > 0) {
                            rest = (long) (balance / (Double.valueOf(price) * tm.rate) / tradeSizeStep) * tradeSizeStep;
                        } else {
                            rest = (long) (balance / (Double.valueOf(price) * tm.rate));
                        }
                        maxQty = rest + maxQty;
                        break;
                    }
                } else {
                    maxQty = 0L;
                }
                // Uses the same display bands as the other maxima, except that only a negative
                // total shows 0.
                if (maxQty < 0L) {
                    maxAvailableBuyUsCfd.setText("0" + getString(StringIds.trade_order_max_bug_ceil));
                    return;
                }
                if (maxQty < 1000000L) {
                    maxAvailableBuyUsCfd.setText(maxQty + getString(StringIds.trade_order_max_bug_ceil));
                    return;
                }
                maxAvailableBuyUsCfd.setText(StockUtils.formatAmountWithUnits(maxQty, this) + getString(StringIds.trade_order_max_bug_ceil));
                return;
            }
            // In tiered mode the whole order amount is shown as the bond change.
            double amount = Double.valueOf(price) * qty;
            usCfdOrderAmount.setText(StockUtils.formatTwoDecimalsPlain(amount));
            if (isTieredMode) {
                usCfdBondChange.setText("-" + StockUtils.formatTwoDecimalsPlain(amount));
                return;
            }
            // Otherwise the margin is summed tier by tier. Example: qty 150, price 20, tiers 1-100
            // at 0.2 and 101-1000 at 0.5: 100×20×0.2 = 400, plus 50×20×0.5 = 500, shown as minus
            // 900 formatted. Without tiers the change is 0.
            if (tradeFactors != null) {
                double canCashAmount;
                if (!ListUtils.isEmpty(tradeFactors.tiered_margin)) {
                    double num = qty;
                    canCashAmount = 0.0;
                    for (int j = 0; j < tradeFactors.tiered_margin.size(); j++) {
                        TradeFactors.Tiered_Margin tm = tradeFactors.tiered_margin.get(j);
                        double tierSize = Double.valueOf(tm.to) - Double.valueOf(tm.from) + 1.0;
                        if (qty > Double.valueOf(tm.to)) {
                            canCashAmount += Double.valueOf(price) * tierSize * tm.rate;
                            num -= tierSize;
                        }
                        if (qty >= Double.valueOf(tm.from) && qty <= Double.valueOf(tm.to)) {
                            canCashAmount += num * Double.valueOf(price) * tm.rate;
                            break;
                        }
                    }
                } else {
                    canCashAmount = 0.0;
                }
                usCfdBondChange.setText("-" + StockUtils.formatTwoDecimalsFromString(String.valueOf(canCashAmount)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the confirm path of the order dialog; tradeSide picks the request builder.
     */
    public final void submitOrder() {
        if (tradeSide == 0) {
            submitBuyOrder();
            return;
        }
        submitSellOrder();
    }

    /**
     * Collects the order in a Bundle, then passes its values to placeStockOrder with the first
     * account. Non-CFD HK sends the tab's orderType, with no price for type 4. All other cases
     * send 1 without a price, or 2 with the typed price, so 3 and 5 are only ever sent for non-CFD
     * HK. US and HK CFD orders add the tier list. Stop prices are sent only when at least one is
     * filled; otherwise both arrive as null. Buy sends direction "1" and verify "1".
     */
    public final void submitBuyOrder() {
        Bundle bundle = new Bundle();
        if (StockUtils.isHkCode(stockId) && !isRblAccount) {
            if (orderType == 4) {
                bundle.putInt("order_type", orderType);
            } else {
                bundle.putInt("order_type", orderType);
                bundle.putString("price", tradePriceSuspend.getText().toString());
            }
        } else if (orderType == 1) {
            bundle.putInt("order_type", 1);
            if ((StockUtils.isUsCode(stockId) || StockUtils.containsHk(stockId)) && isRblAccount && stockInstInfo != null) {
                bundle.putSerializable("tiered_margin", buildTieredMargin(tradeNum.getText().toString(), stockInstInfo.instant));
            }
        } else {
            bundle.putInt("order_type", 2);
            bundle.putString("price", tradePriceSuspend.getText().toString());
            if ((StockUtils.isUsCode(stockId) || StockUtils.containsHk(stockId)) && isRblAccount && stockInstInfo != null) {
                bundle.putSerializable("tiered_margin", buildTieredMargin(tradeNum.getText().toString(), tradePriceSuspend.getText().toString()));
            }
        }
        // A client id cleared by the previous result is regenerated from the current time.
        if (TextUtils.isEmpty(clientOrderId)) {
            clientOrderId = String.valueOf(System.currentTimeMillis());
        }
        bundle.putInt("side", SIDE_BUY);
        bundle.putString("qty", tradeNum.getText().toString());
        bundle.putString("client_order_id", clientOrderId);
        bundle.putString("leverage", String.valueOf(leverage));
        String stopLossPrice = tradeStopLossPrice.getText().toString();
        String stopProfitPrice = tradeStopProfitPrice.getText().toString();
        // Both stop values are sent together, so a single filled stop still sends the other as an
        // empty string.
        if (TextUtils.isEmpty(stopLossPrice) && TextUtils.isEmpty(stopProfitPrice)) {
            bundle.putBoolean("is_profit", false);
        } else {
            bundle.putBoolean("is_profit", true);
            bundle.putString("trade_stop_loss_price", stopLossPrice);
            bundle.putString("trade_stop_profit_price", stopProfitPrice);
        }
        bundle.putString("verify", "1");
        presenter.placeStockOrder(accountList.get(0).account, stockId, instrumentType, exchange, bundle.getInt("order_type"), bundle.getInt("side"),
                bundle.getString("qty"), bundle.getString("price"), bundle.getString("client_order_id"),
                bundle.getString("trade_stop_profit_price"), bundle.getString("trade_stop_loss_price"), null,
                bundle.getInt("side") == 1 ? "1" : "2", bundle.getString("leverage"), bundle.getString("verify"),
                (ArrayList) bundle.getSerializable("tiered_margin"));
    }

    /**
     * Builds the sell request the same way as submitBuyOrder. The direction sent is "2" unless the
     * first account's display_type is 6 or 7, in which case it is "1".
     */
    public final void submitSellOrder() {
        if (TextUtils.isEmpty(clientOrderId)) {
            clientOrderId = String.valueOf(System.currentTimeMillis());
        }
        Bundle mBundle = new Bundle();
        if (StockUtils.isHkCode(stockId) && !isRblAccount) {
            if (orderType == 4) {
                mBundle.putInt("order_type", orderType);
            } else {
                mBundle.putInt("order_type", orderType);
                mBundle.putString("price", tradePriceSuspend.getText().toString());
            }
        } else if (orderType == 1) {
            mBundle.putInt("order_type", 1);
            if ((StockUtils.isUsCode(stockId) || StockUtils.containsHk(stockId)) && isRblAccount && stockInstInfo != null) {
                mBundle.putSerializable("tiered_margin", buildTieredMargin(tradeNum.getText().toString(), stockInstInfo.instant));
            }
        } else {
            mBundle.putInt("order_type", 2);
            mBundle.putString("price", tradePriceSuspend.getText().toString());
            if ((StockUtils.isUsCode(stockId) || StockUtils.containsHk(stockId)) && isRblAccount && stockInstInfo != null) {
                mBundle.putSerializable("tiered_margin", buildTieredMargin(tradeNum.getText().toString(), tradePriceSuspend.getText().toString()));
            }
        }
        mBundle.putString("leverage", String.valueOf(leverage));
        mBundle.putInt("side", SIDE_SELL);
        mBundle.putString("qty", tradeNum.getText().toString());
        mBundle.putString("client_order_id", clientOrderId);
        String stopLossPrice = tradeStopLossPrice.getText().toString();
        String stopProfitPrice = tradeStopProfitPrice.getText().toString();
        if (TextUtils.isEmpty(stopLossPrice) && TextUtils.isEmpty(stopProfitPrice)) {
            mBundle.putBoolean("is_profit", false);
        } else {
            mBundle.putBoolean("is_profit", true);
            mBundle.putString("trade_stop_loss_price", stopLossPrice);
            mBundle.putString("trade_stop_profit_price", stopProfitPrice);
        }
        mBundle.putString("verify", "1");
        presenter.placeStockOrder(accountList.get(0).account, stockId, instrumentType, exchange, mBundle.getInt("order_type"), mBundle.getInt("side"),
                mBundle.getString("qty"), mBundle.getString("price"), mBundle.getString("client_order_id"),
                mBundle.getString("trade_stop_profit_price"), mBundle.getString("trade_stop_loss_price"), null,
                accountList.get(0).display_type != 6 && accountList.get(0).display_type != 7 && mBundle.getInt("side") != 1 ? "2" : "1",
                mBundle.getString("leverage"), mBundle.getString("verify"),
                (ArrayList) mBundle.getSerializable("tiered_margin"));
    }

    /**
     * Recomputes the popup's quantity cells. Buy cells start from maxBuyQty, with negatives taken
     * as 0. They use the cash-can-buy label's number instead, with the unit text removed, when the
     * buy-all cell exists and that number parses. A-share floors halves and quarters to 100
     * shares, other markets to tradeSizeStep. Example: 1350 gives half 675, so 600, and quarter
     * 337.5, so 300. Sell cells use tradeFactors.avail_qty the same way.
     */
    public final void refreshPositionButtons() {
        // maxAvailBuy is bound in initViews, so nothing runs before the views exist.
        if (maxAvailBuy != null) {
            double available = maxBuyQty;
            if (available < 0.0) {
                available = 0.0;
            }
            if (buyAllView != null && !TextUtils.isEmpty(cashCanBuy.getText())) {
                try {
                    available = Double.parseDouble(cashCanBuy.getText().toString().replace(getString(StringIds.trade_order_max_bug_ceil), ""));
                } catch (Exception e) {
                }
                buyAllView.setText(cashCanBuy.getText().toString().replace(getString(StringIds.trade_order_max_bug_ceil), ""));
            }
            if (StockUtils.isAShareCode(stockId)) {
                if (buyOneTwoView != null) {
                    buyOneTwoView.setText(String.valueOf((long) (available / 2.0 / 100.0) * 100L));
                }
                if (buyOneFourView != null) {
                    buyOneFourView.setText(String.valueOf((long) (available / 4.0 / 100.0) * 100L));
                }
            } else {
                try {
                    if (tradeSizeStep > 0) {
                        if (buyOneTwoView != null) {
                            buyOneTwoView.setText(String.valueOf((long) (available / 2.0 / tradeSizeStep) * tradeSizeStep));
                        }
                        if (buyOneFourView != null) {
                            buyOneFourView.setText(String.valueOf((long) (available / 4.0 / tradeSizeStep) * tradeSizeStep));
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (tradeFactors != null) {
                double availSell = Double.valueOf(tradeFactors.avail_qty);
                if (saleAllView != null) {
                    saleAllView.setText(String.valueOf(StockUtils.formatNoDecimals(availSell)));
                }
                if (StockUtils.isAShareCode(stockId)) {
                    if (saleOneTwoView != null) {
                        saleOneTwoView.setText(String.valueOf(StockUtils.formatNoDecimals((long) (availSell / 2.0 / 100.0) * 100L)));
                    }
                    if (saleOneFourView != null) {
                        saleOneFourView.setText(String.valueOf(StockUtils.formatNoDecimals((long) (availSell / 4.0 / 100.0) * 100L)));
                    }
                } else {
                    try {
                        if (tradeSizeStep > 0) {
                            if (saleOneTwoView != null) {
                                saleOneTwoView.setText(String.valueOf(StockUtils.formatNoDecimals((long) (availSell / 2.0 / tradeSizeStep) * tradeSizeStep)));
                            }
                            if (saleOneFourView != null) {
                                saleOneFourView.setText(String.valueOf(StockUtils.formatNoDecimals((long) (availSell / 4.0 / tradeSizeStep) * tradeSizeStep)));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Three-tab layout used for non-CFD HK accounts: tabs 0, 1 and 2 set orderType 3, 4 and 5
     * through setOrderType. The selected tab follows orderType, and any value other than 3 or 4
     * selects the third tab.
     */
    public final void setupUsTabs() {
        ArrayList<String> mData = new ArrayList<>();
        mData.add(getString(StringIds.trade_zq_market_order2));
        mData.add(getString(StringIds.trade_market_bid_order2));
        mData.add(getString(StringIds.trade_market_bid_limit_order2));
        tabSwitchLayout.setData(mData);
        tabSwitchLayout.setTabSwitchListener(new TabSwitchLayout.TabSwitchListener() {
            @Override
            public void onTabSwitch(int position, View v) {
                if (position == 0) {
                    setOrderType(3);
                    return;
                }
                if (position == 1) {
                    setOrderType(4);
                    return;
                }
                setOrderType(5);
            }
        });
        if (orderType == 3) {
            tabSwitchLayout.setSelect(0);
            return;
        }
        if (orderType == 4) {
            tabSwitchLayout.setSelect(1);
            return;
        }
        tabSwitchLayout.setSelect(2);
    }

    /**
     * Runs one second after each order result. It empties both stop fields, whose watchers skip
     * empty text and keep their old backups, and sets this activity as the buy and sell click
     * listener again.
     */
    public final void clearStopInputs() {
        if (tradeStopProfitPrice != null) {
            tradeStopProfitPrice.setText("");
        }
        if (tradeStopLossPrice != null) {
            tradeStopLossPrice.setText("");
        }
        tradeSell.setOnClickListener(this);
        tradeBuy.setOnClickListener(this);
    }

    /**
     * Shows name(code), with StockUtils removing the market prefix from the id.
     */
    public final void updateTitle() {
        stockNameCode.setText(stockName + "(" + StockUtils.stripMarketPrefix(stockId) + ")");
    }

    /**
     * Writes the latest price into the price field. US CFD accounts start one tick below the
     * quote: 0.01 below, in two decimals, when above 0.999, and otherwise 0.001 below. Example:
     * 12.50 becomes 12.49. Non-CFD US formats prices above 0.999 to two decimals and writes lower
     * ones as received; other markets always write the raw instant. The write fires the price
     * watcher, which requests trade factors and recalculates the amounts.
     */
    public final void fillLatestPrice() {
        if (stockInstInfo != null) {
            if (StockUtils.isUsCode(stockId)) {
                if (isRblAccount) {
                    if (Double.valueOf(stockInstInfo.instant) > 0.999) {
                        tradePriceSuspend.setText(priceFormat.format(Double.valueOf(stockInstInfo.instant) - 0.01));
                        return;
                    }
                    tradePriceSuspend.setText(String.valueOf(Double.valueOf(stockInstInfo.instant) - 0.001));
                    return;
                }
                if (Double.valueOf(stockInstInfo.instant) > 0.999) {
                    tradePriceSuspend.setText(priceFormat.format(Double.valueOf(stockInstInfo.instant)));
                    return;
                }
                tradePriceSuspend.setText(stockInstInfo.instant);
                return;
            }
            tradePriceSuspend.setText(stockInstInfo.instant);
        }
    }

    /**
     * Two-tab limit/market layout for US and for CFD HK accounts. It selects market for orderType
     * 1 and limit for 2; any other value selects no tab.
     */
    public final void setupTradeTabs() {
        ArrayList<String> mData = new ArrayList<>();
        mData.add(getString(StringIds.trade_type_limit2));
        mData.add(getString(StringIds.trade_type_market));
        tabSwitchLayout.setData(mData);
        tabSwitchLayout.setTabSwitchListener(new TabSwitchLayout.TabSwitchListener() {
            @Override
            public void onTabSwitch(int position, View v) {
                if (position == 0) {
                    switchToLimit();
                    return;
                }
                switchToMarket();
            }
        });
        if (orderType == 1) {
            tabSwitchLayout.setSelect(1);
            return;
        }
        if (orderType == 2) {
            tabSwitchLayout.setSelect(0);
        }
    }

    /**
     * Result dialog shown after a placed order. When orderType is 1 it shows the matched price and
     * quantity from order detail; other types show what was typed. Missing stop values show --.
     * The history button opens MockTradeActivity with a type chosen by market and account kind.
     * Its tab is 0 for orderType 1 (4 on non-CFD HK) and 1 otherwise, and A-share codes open
     * nothing. The continue button only closes the dialog.
     */
    public void showOrderConfirmDialog(String price, String matched_qty, String stop_profit_price, String stop_loss_price) {
        View view = LayoutInflater.from(this).inflate(LayoutResources.trade_commit_dialog, null);
        TradeDialog mLeviDetailDialog = new TradeDialog.Builder(this).setContentView(view).create();
        TextView commonDialogStock = view.findViewById(ViewIds.common_dialog_stock);
        TextView commonDialogSide = view.findViewById(ViewIds.common_dialog_side);
        TextView commonDialogPrice = view.findViewById(ViewIds.common_dialog_price);
        TextView commonDialogNum = view.findViewById(ViewIds.common_dialog_num);
        TextView commonDialogStop1 = view.findViewById(ViewIds.common_dialog_stop1);
        TextView commonDialogStop2 = view.findViewById(ViewIds.common_dialog_stop2);
        View tradeContinue = view.findViewById(ViewIds.trade_continue);
        TextView goToHold = view.findViewById(ViewIds.go_to_hold);

        commonDialogStock.setText(stockName + "(" + StockUtils.stripMarketPrefix(stockId) + ")");
        goToHold.setText(StringIds.trade_to_history);

        if (tradeSide == 0) {
            commonDialogSide.setText(getString(StringIds.hold_details_page_trade_buy));
            commonDialogSide.setTextColor(StockUtils.getStockChgColor(this));
        } else {
            commonDialogSide.setText(getString(StringIds.hold_details_page_trade_sell));
            commonDialogSide.setTextColor(StockUtils.getReversedChgColor(this));
        }

        if (orderType == 1) {
            commonDialogPrice.setText(price);
            commonDialogNum.setText(matched_qty);
        } else {
            commonDialogPrice.setText(tradePriceSuspend.getText().toString());
            commonDialogNum.setText(tradeNum.getText().toString());
        }

        commonDialogStop1.setText(TextUtils.isEmpty(stop_loss_price) ? "--" : stop_loss_price);
        commonDialogStop2.setText(TextUtils.isEmpty(stop_profit_price) ? "--" : stop_profit_price);

        goToHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StockUtils.isHkCode(getStockId(TradeHKUSActivity.this))) {
                    if (isRblAccount2(TradeHKUSActivity.this)) {
                        if (getOrderType(TradeHKUSActivity.this) == 1) {
                            openMockTrade(TradeHKUSActivity.this, 7, 0);
                            return;
                        }
                        openMockTrade(TradeHKUSActivity.this, 7, 1);
                        return;
                    }
                    if (getOrderType(TradeHKUSActivity.this) == 4) {
                        openMockTrade(TradeHKUSActivity.this, 3, 0);
                        return;
                    }
                    openMockTrade(TradeHKUSActivity.this, 3, 1);
                    return;
                }
                if (StockUtils.isUsCode(getStockId(TradeHKUSActivity.this))) {
                    if (getOrderType(TradeHKUSActivity.this) == 1) {
                        if (isRblAccount2(TradeHKUSActivity.this)) {
                            openMockTrade(TradeHKUSActivity.this, 6, 0);
                            return;
                        }
                        openMockTrade(TradeHKUSActivity.this, 4, 0);
                        return;
                    }
                    if (isRblAccount2(TradeHKUSActivity.this)) {
                        openMockTrade(TradeHKUSActivity.this, 6, 1);
                        return;
                    }
                    openMockTrade(TradeHKUSActivity.this, 4, 1);
                }
            }
        });

        tradeContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeviDetailDialog.dismiss();
            }
        });

        mLeviDetailDialog.show();
    }

    /**
     * Single click dispatcher for the views registered in initViews and clearStopInputs. The bond
     * title opens the US help link for US codes and the HK link for any other code, each only when
     * userStore has one.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_back) {
            finish();
            return;
        }
        if (view.getId() == ViewIds.price_add) {
            increasePrice();
            return;
        }
        if (view.getId() == ViewIds.price_del) {
            decreasePrice();
            return;
        }
        if (view.getId() == ViewIds.num_add) {
            increaseQty();
            return;
        }
        if (view.getId() == ViewIds.num_del) {
            decreaseQty();
            return;
        }
        if (view.getId() == ViewIds.num_place) {
            showPlacePositionPopup();
            return;
        }
        if (view.getId() == ViewIds.trade_buy) {
            onBuyClick();
            return;
        }
        if (view.getId() == ViewIds.trade_sell) {
            onSellClick();
            return;
        }
        if (view.getId() == ViewIds.price_choose) {
            // A new order-type popup is built on every tap, so its colours always reflect the
            // current isMarketType.
            createOrderTypePopup().showAsDropDown(priceChoose);
            return;
        }
        if (view.getId() == ViewIds.trade_cfd_qusition) {
            if (cfdTipDialog == null) {
                // The help text dialog is built once and reused.
                cfdTipDialog = new TradeDialog.Builder(this).setMessage(userStore.getHelpWords()).create();
            }
            cfdTipDialog.show();
            return;
        }
        if (view.getId() == ViewIds.us_cfd_available_bond_title) {
            if (StockUtils.isUsCode(stockId)) {
                if (!TextUtils.isEmpty(userStore.getSuperUsBondUrl())) {
                    Navigator.openUrl(userStore.getSuperUsBondUrl(), this);
                }
            } else if (!TextUtils.isEmpty(userStore.getSuperHkBondUrl())) {
                Navigator.openUrl(userStore.getSuperHkBondUrl(), this);
            }
        }
    }

    /**
     * Resolves the stock id and name, picks the starting orderType, builds the views, then
     * requests instrument info and depth settings. The quote subscription starts in onResume and
     * restarts in onInstrumentInfo. Without a stock id, no view setup or request here runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_trade_normal_and_cfd);
        Intent intent = getIntent();
        if (intent != null) {
            stockName = intent.getStringExtra("stockName");
            stockId = intent.getStringExtra("stockId");
            isUsNormal = intent.getBooleanExtra("is_us_normal", false);
            // A data URI replaces the stockId extra with its id parameter, falling back to its
            // stockId parameter when id is empty.
            if (intent.getData() != null && TextUtils.isEmpty(stockId = intent.getData().getQueryParameter("id"))) {
                stockId = intent.getData().getQueryParameter("stockId");
            }
            if (!TextUtils.isEmpty(autoStockId)) {
                stockId = autoStockId;
                stockName = autoStockName;
            }
            if (!TextUtils.isEmpty(stockId)) {
                // HK starts at type 3 and US at type 2 unless the caller passes stock_order_type.
                // Read before initViews, whose tabs select from orderType.
                if (StockUtils.isHkCode(stockId)) {
                    orderType = intent.getIntExtra("stock_order_type", 3);
                } else if (StockUtils.isUsCode(stockId)) {
                    orderType = intent.getIntExtra("stock_order_type", 2);
                }
                // initViews branches on stockId, so it must run after the id is resolved.
                initViews();
                priceFormat = StockUtils.setDotDecimalSeparator(priceFormat);
                // HK and US hide the stop-loss row, which onInstrumentInfo shows again for CFD
                // accounts, and wire the toggle that shows or hides the stop price inputs.
                if (StockUtils.isHkCode(stockId)) {
                    stopLossLayout.setVisibility(View.GONE);
                    tradeStopLossProfitLayoutLine.setVisibility(View.VISIBLE);
                    buttonStopLoss.setButtonDrawable(DrawableIds.toggle_button);
                    buttonStopLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            if (checked) {
                                tradeStopLossProfitLayoutLine2.setVisibility(View.VISIBLE);
                                tradeStopLossProfitLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                            tradeStopLossProfitLayoutLine2.setVisibility(View.GONE);
                            tradeStopLossProfitLayout.setVisibility(View.GONE);
                        }
                    });
                } else if (StockUtils.isUsCode(stockId)) {
                    // US also hides the product-type row, which onInstrumentInfo shows again for
                    // CFD accounts.
                    usProductType.setVisibility(View.GONE);
                    usProductTypeLine.setVisibility(View.VISIBLE);
                    stopLossLayout.setVisibility(View.GONE);
                    tradeStopLossProfitLayoutLine.setVisibility(View.VISIBLE);
                    buttonStopLoss.setButtonDrawable(DrawableIds.toggle_button);
                    buttonStopLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            if (checked) {
                                tradeStopLossProfitLayoutLine2.setVisibility(View.VISIBLE);
                                tradeStopLossProfitLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                            tradeStopLossProfitLayoutLine2.setVisibility(View.GONE);
                            tradeStopLossProfitLayout.setVisibility(View.GONE);
                        }
                    });
                }
                updateTitle();
                // The handler must exist before any order reply, since onPlaceOrderResult and
                // onOrderDetail only schedule on it when it is non-null.
                initOrderHandler();
                presenter.getInstrumentInfo(stockId);
                presenter.requestDepthSetting(stockId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops quote updates while the screen is not in front.
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a quote subscription unless the current one is still live.
        Disposable current = disposable;
        if (current != null && !current.isDisposed()) {
            return;
        }
        disposable = presenter.getStockInstInfo(stockId, "all");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Order confirmation dialog, opened after validateOrder passes. It shows side, account name
     * with order type, price, quantity and an amount: the order amount with $ or HK$ for US/HK,
     * and the cash bond for A-share. For US/HK CFD accounts with server tiers it recomputes the
     * bond change, shows that as the amount and offers the tier list. Confirm closes the dialog
     * and submits, first asking about margin use for CFD orders.
     */
    public final void showPlaceOrderDialog() {
        isLeverOpen2 = false;
        TradeDialog placeDialog = new TradeDialog(this, R.style.cfd_user_alert_dialog);
        View view = LayoutInflater.from(this).inflate(LayoutResources.place_order_margin_dialog, null);
        TextView title = view.findViewById(ViewIds.title);
        View leverLayout = view.findViewById(ViewIds.trade_type_lever_layout);
        View limitLayout = view.findViewById(ViewIds.trade_type_limit_layout);
        TextView orderTypeView = view.findViewById(ViewIds.order_type);
        TextView priceTitle = view.findViewById(ViewIds.order_price_title);
        TextView suspendPrice = view.findViewById(ViewIds.order_suspend_price);
        TextView orderNum = view.findViewById(ViewIds.order_num);
        dialogOrderAmount = view.findViewById(ViewIds.order_amount);
        TextView leverView = view.findViewById(ViewIds.trade_type_lever);
        View bondLeverList = view.findViewById(ViewIds.bond_lever_list);
        TextView bondTitle = view.findViewById(ViewIds.cfd_bond_title);
        View leverContainLayout = view.findViewById(ViewIds.cfd_us_bond_lever_contain_layout);
        NoScrollListView listView = view.findViewById(ViewIds.listView);
        TextView btnOk = view.findViewById(ViewIds.btn_ok);
        View close = view.findViewById(ViewIds.close);
        ImageView leverArrow = view.findViewById(ViewIds.cfd_uslever_contain);
        if (tradeSide == 0) {
            btnOk.setText(getString(StringIds.confirm_bug));
            btnOk.setBackground(StockUtils.getRectangleDrawable(this));
            title.setText(Html.fromHtml(StockUtils.wrapWithChgColor(getString(StringIds.hold_details_page_trade_buy)) + " " + stockName + " " + StockUtils.stripMarketPrefix(stockId)));
        } else {
            title.setText(Html.fromHtml(StockUtils.wrapWithReversedChgColor(getString(StringIds.hold_details_page_trade_sell)) + " " + stockName + " " + StockUtils.stripMarketPrefix(stockId)));
            btnOk.setText(getString(StringIds.confirm_sell));
            btnOk.setBackground(StockUtils.getRectangleReversedDrawable(this));
        }
        // Types 1 and 4 hide the price row, since those orders carry no typed price.
        if (!ListUtils.isEmpty(accountList)) {
            if (orderType == 1) {
                limitLayout.setVisibility(View.GONE);
                orderTypeView.setText(accountList.get(0).name + " " + getString(StringIds.trade_type_market));
            } else if (orderType == 2) {
                orderTypeView.setText(accountList.get(0).name + " " + getString(StringIds.trade_type_limit2));
            } else if (orderType == 3) {
                orderTypeView.setText(accountList.get(0).name + " " + getString(StringIds.trade_zq_market_order2));
            } else if (orderType == 4) {
                limitLayout.setVisibility(View.GONE);
                orderTypeView.setText(accountList.get(0).name + " " + getString(StringIds.trade_market_bid_order2));
            } else if (orderType == 5) {
                orderTypeView.setText(accountList.get(0).name + " " + getString(StringIds.trade_market_bid_limit_order2));
            }
        }
        // The currency prefix stays empty for A-share.
        StringBuffer currency = new StringBuffer();
        if (StockUtils.isUsCode(stockId)) {
            currency.append("$");
            dialogOrderAmount.setText(currency.toString() + orderAmount.getText().toString());
        } else if (StockUtils.isHkCode(stockId)) {
            currency.append("HK$");
            dialogOrderAmount.setText(currency.toString() + orderAmount.getText().toString());
        } else if (StockUtils.isAShareCode(stockId)) {
            dialogOrderAmount.setText(currency.toString() + cashBond.getText().toString());
        }
        suspendPrice.setText(currency.toString() + tradePriceSuspend.getText().toString());
        orderNum.setText(tradeNum.getText().toString() + getString(StringIds.trade_order_max_bug_ceil));
        if (StockUtils.isUsCode(stockId) || StockUtils.isHkCode(stockId)) {
            if (tradeFactors != null && !ListUtils.isEmpty(tradeFactors.tiered_margin)) {
                if (isRblAccount) {
                    if (isTieredMode) {
                        leverView.setText(StringIds.product_name);
                        leverContainLayout.setVisibility(View.GONE);
                    } else {
                        leverView.setText("4X");
                        leverContainLayout.setVisibility(View.VISIBLE);
                    }
                    bondTitle.setText(StringIds.us_cfd_bond_change);
                    leverLayout.setVisibility(View.VISIBLE);
                    // Recomputes the bond change with the price the order will use, so the dialog
                    // does not show a figure from an older quote or input.
                    if (orderType == 1) {
                        if (!TextUtils.isEmpty(tradeNum.getText().toString())) {
                            double orderQty = Double.valueOf(tradeNum.getText().toString());
                            if (stockInstInfo != null && !TextUtils.isEmpty(stockInstInfo.instant)) {
                                updateCfdCashInfo(orderQty, String.valueOf(stockInstInfo.instant));
                            }
                        }
                    } else {
                        String qty = tradeNum.getText().toString();
                        String price = tradePriceSuspend.getText().toString();
                        if (!TextUtils.isEmpty(qty) && !TextUtils.isEmpty(price)) {
                            updateCfdCashInfo(Double.valueOf(qty), price);
                        }
                    }
                    // show the margin change with the currency after the minus sign
                    if (!TextUtils.isEmpty(usCfdBondChange.getText().toString()) && usCfdBondChange.getText().toString().startsWith("-")) {
                        try {
                            dialogOrderAmount.setText("-" + currency.toString()
                                    + usCfdBondChange.getText().toString().substring(usCfdBondChange.getText().toString().indexOf("-") + 1));
                        } catch (Exception e) {
                        }
                    } else {
                        dialogOrderAmount.setText(currency.toString() + usCfdBondChange.getText().toString());
                    }
                    // Toggles the tier table; the adapter is rebuilt from
                    // tradeFactors.tiered_margin each time the table opens.
                    leverContainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isLeverOpen(TradeHKUSActivity.this)) {
                                leverArrow.setImageResource(DrawableIds.cfd_us_bond_close);
                                bondLeverList.setVisibility(View.GONE);
                                setLeverOpen(TradeHKUSActivity.this, false);
                                return;
                            }
                            leverArrow.setImageResource(DrawableIds.cfd_us_bond_open);
                            bondLeverList.setVisibility(View.VISIBLE);
                            listView.setAdapter(new TieredMarginAdapter(TradeHKUSActivity.this, tradeFactors.tiered_margin));
                            setLeverOpen(TradeHKUSActivity.this, true);
                        }
                    });
                } else {
                    leverLayout.setVisibility(View.GONE);
                }
            } else {
                leverContainLayout.setVisibility(View.GONE);
            }
        } else {
            leverContainLayout.setVisibility(View.GONE);
        }
        placeDialog.setContentView(view);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeDialog.dismiss();
                if (tradeFactors != null && (StockUtils.isUsCode(getStockId(TradeHKUSActivity.this))
                        || StockUtils.containsHk(getStockId(TradeHKUSActivity.this)))
                        && isRblAccount2(TradeHKUSActivity.this)) {
                    // The ratio is (|bond change| + |used|) / (|available| + |used|). Example:
                    // change -900, used 1000 and available 2000 give 1900/3000 ≈ 0.63, so the
                    // order goes straight through. Used 2000 and available 400 give 2900/2400 ≈
                    // 1.2, so the user is asked first. If any figure fails to parse, the order is
                    // submitted without asking.
                    try {
                        String bondChange = usCfdBondChange.getText().toString();
                        String available = tradeFactors.available;
                        String used = tradeFactors.used;
                        // warn when the order would use 80% or more of the margin
                        if ((Math.abs(Double.valueOf(bondChange)) + Math.abs(Double.valueOf(used)))
                                / (Math.abs(Double.valueOf(available)) + Math.abs(Double.valueOf(used))) >= 0.8) {
                            new TradeDialog.Builder(TradeHKUSActivity.this)
                                    .setTitle(getResources().getString(StringIds.us_super_error_80_title))
                                    .setMessage(getResources().getString(StringIds.us_super_error_80))
                                    .setPositiveButton(getResources().getString(StringIds.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Only the positive button submits; the negative one leaves
                                    // the order unsent.
                                    confirmSubmitOrder(TradeHKUSActivity.this);
                                }
                            }).setNegativeButton(getResources().getString(StringIds.more_page_exit_dialog_nag),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).setMessageGravity(17).create().show();
                            return;
                        }
                        confirmSubmitOrder(TradeHKUSActivity.this);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        confirmSubmitOrder(TradeHKUSActivity.this);
                        return;
                    }
                }
                confirmSubmitOrder(TradeHKUSActivity.this);
            }
        });
        placeDialog.show();
    }

    @Override
    public void onInstrumentInfo(InstrumentInfoIncludeCFD cfd) {
        if (cfd != null) {
            if (!ListUtils.isEmpty(cfd.data)) {
                instrumentList = cfd.data;
                if (!TextUtils.isEmpty(stockId)) {
                    if (StockUtils.isUsCode(stockId)) {
                        if (!ListUtils.isEmpty(accountList = StockUtils.filterAccountsByInstrument(userStore, cfd.data))) {
                            if (accountList.get(0).account_type.equals("RBL") && accountList.get(0).display_type == 6) {
                                isRblAccount = true;
                            } else {
                                isRblAccount = false;
                            }
                            // Stops at the first match. If no instrument matches,
                            // selectedInstrument, instrumentType and exchange keep their earlier
                            // values, which are null and 0 on the first reply.
                            for (InstrumentInfoIncludeCFD.InstrumentInfoBean item : instrumentList) {
                                if (isRblAccount) {
                                    int type = item.instrument_type;
                                    if (type == 1) {
                                        selectedInstrument = item;
                                        instrumentType = type;
                                        exchange = item.exchange;
                                        break;
                                    }
                                } else {
                                    int type = item.instrument_type;
                                    if (type == 2) {
                                        selectedInstrument = item;
                                        instrumentType = type;
                                        exchange = item.exchange;
                                        break;
                                    }
                                }
                            }
                        } else {
                            isRblAccount = true;
                        }
                    } else if (StockUtils.isHkCode(stockId)) {
                        if (!ListUtils.isEmpty(accountList = StockUtils.filterAccountsByInstrument(userStore, cfd.data))) {
                            if (accountList.get(0).account_type.equals("RBL") && accountList.get(0).display_type == 7) {
                                isRblAccount = true;
                            } else {
                                isRblAccount = false;
                            }
                            for (InstrumentInfoIncludeCFD.InstrumentInfoBean item : instrumentList) {
                                if (isRblAccount) {
                                    int type = item.instrument_type;
                                    if (type == 11) {
                                        selectedInstrument = item;
                                        instrumentType = type;
                                        exchange = item.exchange;
                                        break;
                                    }
                                } else {
                                    int type = item.instrument_type;
                                    if (type == 3) {
                                        selectedInstrument = item;
                                        instrumentType = type;
                                        exchange = item.exchange;
                                        break;
                                    }
                                }
                            }
                        } else {
                            isRblAccount = true;
                        }
                    } else {
                        // Codes of other markets take the first instrument and the accounts that
                        // trade these instruments.
                        accountList = StockUtils.filterAccountsByInstrument(userStore, cfd.data);
                        instrumentType = instrumentList.get(0).instrument_type;
                        exchange = instrumentList.get(0).exchange;
                        selectedInstrument = instrumentList.get(0);
                    }
                    if (ListUtils.isEmpty(accountList)) {
                        showErrorSnackbar(2, getResources().getString(StringIds.trade_order_account_no));
                        return;
                    }
                    InstrumentInfoIncludeCFD.InstrumentInfoBean bean = selectedInstrument;
                    if (bean != null) {
                        lotSize = bean.lot_size;
                        // Quantity step in shares. trade_size_step multiplies lot_size and the
                        // product is cut to a whole number. Example: "2" with lot_size 100 gives
                        // 200, and "0.5" gives 50.
                        tradeSizeStep = (int) (Float.valueOf(bean.trade_size_step) * lotSize);
                    }
                    // CFD HK accounts are set to orderType 2 with the limit/market tabs; other HK
                    // accounts get the three-tab layout.
                    if (StockUtils.isHkCode(stockId)) {
                        if (isRblAccount) {
                            orderType = 2;
                            setupTradeTabs();
                        } else {
                            setupUsTabs();
                        }
                    }
                    if (StockUtils.isUsCode(stockId) || StockUtils.isHkCode(stockId)) {
                        // Checking tradeCfd runs its listener, which clears tiered mode and
                        // switches to limit pricing.
                        if (isRblAccount) {
                            usProductType.setVisibility(View.VISIBLE);
                            stopLossLayout.setVisibility(View.VISIBLE);
                            tradeCfd.setChecked(true);
                            tradeNormal.setChecked(false);
                            usTradeLayout.setVisibility(View.GONE);
                            usCfdTradeLayout.setVisibility(View.VISIBLE);
                        } else {
                            usProductType.setVisibility(View.GONE);
                            stopLossLayout.setVisibility(View.GONE);
                            usCfdTradeLayout.setVisibility(View.GONE);
                            usTradeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // From here on requestQuote can ask for trade factors, since it waits for a
                    // non-empty accountId.
                    accountId = accountList.get(0).account;
                    // onResume skips a new subscription while the handle stored here is not
                    // disposed; the one onResume started ends first.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    disposable = presenter.getStockInstInfo(stockId, "all");
                }
            } else if (!TextUtils.isEmpty(cfd.msg)) {
                showErrorSnackbar(2, cfd.msg);
            }
        }
    }

    /**
     * Checks run before the order dialog opens; each failure shows a snackbar and returns false.
     * An account must exist, and the quantity must parse and be positive. A-share quantities must
     * be a multiple of 100, others a multiple of tradeSizeStep when it is above 0; with step 200,
     * 400 passes and 300 fails. Types other than 1 and 4 need a positive price. Sells of non-CFD
     * orders need tradeFactors.avail_qty above 0 and at least the quantity.
     */
    public boolean validateOrder() {
        if (ListUtils.isEmpty(accountList)) {
            showErrorSnackbar(2, getResources().getString(StringIds.trade_order_account_no));
            return false;
        }
        Double qty = 0.0;
        try {
            qty = Double.valueOf(tradeNum.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (qty <= 0.0) {
            showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast3));
            return false;
        }
        if (StockUtils.isAShareCode(stockId)) {
            if (qty % 100.0 != 0.0) {
                showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast4));
                return false;
            }
        } else if (tradeSizeStep > 0 && qty % tradeSizeStep != 0.0) {
            showErrorSnackbar(2, String.format(getResources().getString(StringIds.trade_page_number_toast12), String.valueOf(tradeSizeStep)));
            return false;
        }
        if (orderType != 1 && orderType != 4) {
            double price = 0.0;
            try {
                price = Double.valueOf(tradePriceSuspend.getText().toString());
            } catch (Exception e) {
            }
            if (price <= 0.0) {
                showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast9));
                return false;
            }
            // Band example: a bid of 10 allows buy prices from 2 to 18 inclusive; sells use the
            // ask the same way. Missing quote data throws, and the catch then skips the band
            // check.
            if (orderType == 2) {
                try {
                    // CFD limit price must stay within 20%..180% of the quote
                    if (tradeSide == 0) {
                        if ((StockUtils.isUsCode(stockId) || StockUtils.isHkCode(stockId)) && isRblAccount) {
                            double bid = Double.valueOf(stockInstInfo.b1);
                            if (price > 1.8 * bid || price < bid * 0.2) {
                                showErrorSnackbar(2, getResources().getString(StringIds.cfd_suspend_p_extend_error));
                                return false;
                            }
                        }
                    } else if ((StockUtils.isUsCode(stockId) || StockUtils.isHkCode(stockId)) && isRblAccount) {
                        double ask = Double.valueOf(stockInstInfo.s1);
                        if (price > 1.8 * ask || price < ask * 0.2) {
                            showErrorSnackbar(2, getResources().getString(StringIds.cfd_suspend_p_extend_error));
                            return false;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The sell quantity check applies to A-share and to non-CFD US/HK; CFD sells skip it,
            // and so does any sell when tradeFactors is null.
            if (tradeSide != 0 && (!StockUtils.isUsCode(stockId) && !StockUtils.isHkCode(stockId) || !isRblAccount)) {
                if (tradeFactors != null) {
                    double availSell = Double.valueOf(tradeFactors.avail_qty);
                    if (availSell <= 0.0) {
                        showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast11));
                        return false;
                    }
                    if (qty > availSell) {
                        showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast11));
                        return false;
                    }
                }
            }
        } else if (tradeSide != 0 && (!StockUtils.isUsCode(stockId) && !StockUtils.isHkCode(stockId) || !isRblAccount)) {
            if (tradeFactors != null) {
                double availSell = Double.valueOf(tradeFactors.avail_qty);
                if (availSell <= 0.0) {
                    showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast11));
                    return false;
                }
                if (qty > availSell) {
                    showErrorSnackbar(2, getResources().getString(StringIds.trade_page_number_toast11));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Used by the three HK tabs: 4 hides the price field and 3 and 5 show it; any other code is
     * only stored.
     */
    public void setOrderType(int orderType) {
        if (orderType == 3) {
            tradePriceSuspendLayout.setVisibility(View.VISIBLE);
        } else if (orderType == 4) {
            tradePriceSuspendLayout.setVisibility(View.GONE);
        } else if (orderType == 5) {
            tradePriceSuspendLayout.setVisibility(View.VISIBLE);
        }
        this.orderType = orderType;
    }

    @Override
    public void onAccountList(AccountList list) {
    }

    /**
     * Sets orderType 2 and shows the price field for A-share, US and HK codes; codes of other
     * markets are ignored.
     */
    public void switchToLimit() {
        if (StockUtils.isAShareCode(stockId)) {
            this.orderType = 2;
            tradePriceSuspendLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (!StockUtils.isUsCode(stockId) && !StockUtils.isHkCode(stockId)) {
            return;
        }
        this.orderType = 2;
        tradePriceSuspendLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of switchToLimit: orderType 1 with the price field hidden, again only for
     * A-share, US and HK codes.
     */
    public void switchToMarket() {
        if (StockUtils.isAShareCode(stockId)) {
            this.orderType = 1;
            tradePriceSuspendLayout.setVisibility(View.GONE);
            return;
        }
        if (!StockUtils.isUsCode(stockId) && !StockUtils.isHkCode(stockId)) {
            return;
        }
        this.orderType = 1;
        tradePriceSuspendLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDepthData(ShowDepthBean data) {
        // Shows the depth panel only when the setting's show flag is true, and hands it the price
        // field; a missing reply or a false flag hides the panel.
        if (data != null && data.getData() != null && data.getData().getShow()) {
            depthLayout.setVisibility(View.VISIBLE);
            depthLayout.setTrade_price_suspend(tradePriceSuspend);
            return;
        }
        depthLayout.setVisibility(View.GONE);
    }

    /**
     * Rows of the tier table in the order dialog. Each row shows its quantity range and its rate
     * as a percent; from 1, to 100 and rate 0.2 give 1-100 and 20%. The last row shows only its
     * lower bound. Row views are reused through a ViewHolder stored as the view's tag.
     */
    public class TieredMarginAdapter extends ListAdapterBase<TradeFactors.Tiered_Margin> {
        public TieredMarginAdapter(Context context, List<TradeFactors.Tiered_Margin> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(LayoutResources.item_us_cfd_lever, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(ViewIds.name);
                holder.valueView = convertView.findViewById(ViewIds.value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TradeFactors.Tiered_Margin item = (TradeFactors.Tiered_Margin) getItem(position);
            if (position < getCount() - 1) {
                holder.nameView.setText(item.from + "-" + item.to);
                holder.valueView.setText(StockUtils.formatNoDecimals(item.rate * 100.0) + "%");
                return convertView;
            }
            // the last tier is open-ended
            holder.nameView.setText("\u2267" + item.from);
            holder.valueView.setText(StockUtils.formatNoDecimals(item.rate * 100.0) + "%");
            return convertView;
        }

        /**
         * Holds a row's two text views, so reused rows skip findViewById.
         */
        public class ViewHolder implements Serializable {
            public TextView nameView;
            public TextView valueView;
        }
    }
}
