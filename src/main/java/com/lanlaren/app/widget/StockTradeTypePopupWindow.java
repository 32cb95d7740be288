/*
 * Shows a one-button notice that the trade side has changed, with the text chosen by the type
 * passed in: 0 gives the buy message and any other value gives the sell message. The single button
 * dismisses the popup, and the window slides up from the bottom and back down to it.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.StringIds;

public class StockTradeTypePopupWindow extends BasePopupWindow {
    public TextView commitButton;
    public TextView infoText;
    public int tradeType;
    public Context context;

    public StockTradeTypePopupWindow(Context context, int type) {
        super(context);
        initView(context, type);
    }

    public final void initView(Context context, int type) {
        this.tradeType = type;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(LayoutResources.popup_stock_trade_type, null);
        commitButton = (TextView) view.findViewById(ViewIds.button_commint);
        infoText = (TextView) view.findViewById(ViewIds.text_info);
        // Only 0 is tested, so a type of 1 or -1 alike shows text_change_sell.
        if (type == 0) {
            infoText.setText(StringIds.text_change_buy);
        } else {
            infoText.setText(StringIds.text_change_sell);
        }
        // The button returns no result; it only calls dismiss(), which plays the slide-down
        // animation defined below.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockTradeTypePopupWindow.this.dismiss();
            }
        });


        setContentView(view);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig()
                .from(Direction.IDLE)
                .to(Direction.BOTTOM)
        ).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig()
                .from(Direction.BOTTOM)
                .to(Direction.IDLE)).toShow();
    }
}
