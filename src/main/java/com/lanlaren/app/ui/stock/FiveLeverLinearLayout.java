package com.lanlaren.app.ui.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * LinearLayout that holds references to a price EditText and its title TextView. No constructor
 * assigns them, so both getters return null until the matching setter has been called.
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

}
