/*
 * Collects two optional prices, an upper and a lower one, for an order whose side and price type
 * are given at construction. Side and type only choose the hint for each field from AppConfig's
 * derivative tips: the upper field takes a tp tip and the lower field the matching sl tip. The
 * fields start with the up and down strings passed in. Each field has a clear icon that is visible
 * only while the field holds text. The commit button only dismisses, and the text is read back
 * through getUpValue and getDownValue.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.AppConfig;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class StopProfilePopupWindow extends BasePopupWindow {
    public TextView commitButton;
    public EditText upEdit;
    public EditText downEdit;
    public int orderSide;
    public int priceType;
    public ImageView upClear;
    public ImageView downClear;
    public Context context;

    /**
     * Takes down before up, so a caller that swaps the two arguments fills each field with the
     * other field's value.
     */
    public StopProfilePopupWindow(Context context, int orderSide, int priceType, String down, String up) {
        super(context);
        initView(context, orderSide, priceType, down, up);
    }

    public final void initView(Context context, int orderSide, int priceType, String down, String up) {
        this.orderSide = orderSide;
        this.priceType = priceType;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(LayoutResources.popup_stop_profile, null);
        downEdit = (EditText) view.findViewById(ViewIds.down_edit);
        upEdit = (EditText) view.findViewById(ViewIds.up_edit);
        downClear = (ImageView) view.findViewById(ViewIds.down_clear);
        upClear = (ImageView) view.findViewById(ViewIds.up_clear);
        commitButton = (TextView) view.findViewById(ViewIds.button_commint);
        // Hints depend on buy/sell side and market/limit price type
        if (AppConfig.INSTANCE.getDerivativeTip() != null) {
            // orderSide 0 picks the buy tips and any other value the sell tips; priceType 0 picks
            // market and any other value limit. For example, side 1 with type 0 uses
            // market_sell_tp_tip above and market_sell_sl_tip below.
            if (orderSide == 0) {
                if (priceType == 0) {
                    upEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().market_buy_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().market_buy_sl_tip);
                } else {
                    upEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().limit_buy_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().limit_buy_sl_tip);
                }
            } else {
                if (priceType == 0) {
                    upEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().market_sell_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().market_sell_sl_tip);
                } else {
                    upEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().limit_sell_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().limit_sell_sl_tip);
                }
            }
        }
        upEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon's visibility tracks whether this field has text after each edit,
                // including edits made by the clear icon itself.
                if (TextUtils.isEmpty(upEdit.getText())) {
                    upClear.setVisibility(View.GONE);
                } else {
                    upClear.setVisibility(View.VISIBLE);
                }
            }
        });
        upClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upEdit.setText("");
            }
        });
        downEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(downEdit.getText())) {
                    downClear.setVisibility(View.GONE);
                } else {
                    downClear.setVisibility(View.VISIBLE);
                }
            }
        });
        downClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downEdit.setText("");
            }
        });
        // The watchers are added first, so these initial setText calls already show or hide the
        // clear icons for the values passed in.
        upEdit.setText(up);
        downEdit.setText(down);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit only dismisses; nothing is checked or stored here.
                StopProfilePopupWindow.this.dismiss();
            }
        });
        setContentView(view);
    }

    public String getDownValue() {
        // Returns the raw text, which may be empty; no numeric check is made.
        return downEdit.getText().toString();
    }

    public String getUpValue() {
        return upEdit.getText().toString();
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
