package com.lanlaren.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.SlideDirection;
import unnamed.StringIds;

/**
 * Notice popup whose message depends on the trade type passed in.
 */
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
        // Only 0 selects the buy text. Any other value, including negatives, shows the sell text.
        if (type == 0) {
            infoText.setText(StringIds.text_change_buy);
        } else {
            infoText.setText(StringIds.text_change_sell);
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockTradeTypePopupWindow.this.f();
            }
        });


        // The content view is set only after the text and listener are in place.
        Y(view);
    }

    @Override
    public Animation v() {
        return AnimationFactory.getInstance().create(new AnimationConfig()
                .from(SlideDirection.IDLE)
                .to(SlideDirection.BOTTOM)
        ).build();
    }

    @Override
    public Animation z() {
        return AnimationFactory.getInstance().create(new AnimationConfig()
                .from(SlideDirection.BOTTOM)
                .to(SlideDirection.IDLE)).build();
    }
}
