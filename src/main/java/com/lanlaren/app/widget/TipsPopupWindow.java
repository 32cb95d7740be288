/*
 * Shows a message with a single dismiss button, using the trade-type notice layout and placing the
 * message in its info text view. An optional gravity overrides the message alignment. The window
 * slides up from the bottom and back down on dismiss.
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

public class TipsPopupWindow extends BasePopupWindow {
    public TextView commitButton;
    public TextView messageText;
    public String message;
    public Context context;

    public TipsPopupWindow(Context context, String message) {
        super(context);
        // Passes -1, so the message keeps the gravity set in the layout.
        initView(context, message, -1);
    }

    /**
     * gravity takes android.view.Gravity flags, such as Gravity.CENTER to center the message; -1
     * is taken to mean no change.
     */
    public TipsPopupWindow(Context context, String message, int gravity) {
        super(context);
        initView(context, message, gravity);
    }

    public final void initView(Context context, String message, int gravity) {
        this.message = message;
        this.context = context;
        // Shares the trade-type layout and uses only its button_commint and text_info views, so
        // any other views in it stay as the layout defines them.
        View view = LayoutInflater.from(context).inflate(LayoutResources.popup_stock_trade_type, null);
        commitButton = (TextView) view.findViewById(ViewIds.button_commint);
        messageText = (TextView) view.findViewById(ViewIds.text_info);
        messageText.setText(message);
        // -1 keeps the layout's own gravity
        if (gravity != -1) {
            messageText.setGravity(gravity);
        }
        // The only button calls dismiss(), and no result is kept.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsPopupWindow.this.dismiss();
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
