package com.lanlaren.app.ui.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;

import unnamed.StockUtils;

/**
 * The trade ticket's 5-level depth: five ask rows above five bid rows, each "price  quantity";
 * tapping a row puts its price into the price EditText. It also holds references to that
 * EditText and its title TextView. No constructor assigns them, so both getters return null until
 * the matching setter has been called.
 */
public class FiveLeverLinearLayout extends LinearLayout {


    public EditText trade_price_suspend;

    public TextView stock_common_price_edit_title;


    /**
     * All three constructors only delegate to LinearLayout.
     */
    public FiveLeverLinearLayout(Context context) {
        super(context);
    }

    public TextView getStock_common_price_edit_title() {
        return stock_common_price_edit_title;
    }

    public EditText getTrade_price_suspend() {
        return trade_price_suspend;
    }

    public void setStock_common_price_edit_title(TextView stock_common_price_edit_title) {
        this.stock_common_price_edit_title = stock_common_price_edit_title;
    }

    public void setTrade_price_suspend(EditText trade_price_suspend) {
        this.trade_price_suspend = trade_price_suspend;
    }

    public FiveLeverLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveLeverLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the first quote's five ask levels (s5 at the top down to s1) and five bid levels (b1 to b5). */
    public void updateQuote(StockInstInfoResult result) {
        if (result == null || result.stock_info == null || result.stock_info.isEmpty()) {
            return;
        }
        StockInstInfo info = result.stock_info.get(0);
        String[] prices = {info.s5, info.s4, info.s3, info.s2, info.s1, info.b1, info.b2, info.b3, info.b4, info.b5};
        Long[] qtys = {info.s5_qty, info.s4_qty, info.s3_qty, info.s2_qty, info.s1_qty,
                info.b1_qty, info.b2_qty, info.b3_qty, info.b4_qty, info.b5_qty};
        if (getChildCount() != prices.length) {
            removeAllViews();
            setOrientation(VERTICAL);
            for (int i = 0; i < prices.length; i++) {
                TextView row = new TextView(getContext());
                row.setTextColor(i < 5 ? StockUtils.getReversedChgColor(getContext()) : StockUtils.getStockChgColor(getContext()));
                row.setOnClickListener(v -> {
                    Object price = v.getTag();
                    if (trade_price_suspend != null && price != null) {
                        trade_price_suspend.setText(price.toString());
                        trade_price_suspend.setSelection(trade_price_suspend.getText().length());
                    }
                });
                addView(row);
            }
        }
        for (int i = 0; i < prices.length; i++) {
            TextView row = (TextView) getChildAt(i);
            String price = prices[i] == null || prices[i].isEmpty() ? "--" : prices[i];
            row.setText((i < 5 ? "S" + (5 - i) : "B" + (i - 4)) + "  " + price + "  " + (qtys[i] == null ? "--" : qtys[i]));
            row.setTag(prices[i] == null || prices[i].isEmpty() ? null : prices[i]);
        }
    }
}
