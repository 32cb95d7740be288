/*
 * Lets the user choose between a market order (type 0) and a limit order (type 1), and enter a
 * price for a limit order. orderType and price start from the constructor values and change as the
 * user taps a row or edits the field. The commit button only dismisses, and the choice is read
 * back through getOrderType and getPrice. The price watcher and the two mode methods together
 * decide whether commit is enabled: market always enables it, while limit needs a non-empty price.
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
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class StockOrderTypePopupWindow extends BasePopupWindow {
    /**
     * The constructor may pass any int here, but any value other than 0 selects limit at start,
     * and that then stores 1.
     */
    public int orderType;
    public View marketLayout;
    public View limitLayout;
    public View priceLayout;
    public TextView marketText;
    public TextView limitText;
    public TextView commitButton;
    public ImageView marketCheck;
    public ImageView limitCheck;
    public EditText priceEdit;
    public ImageView clearButton;
    /**
     * Mirrors the price field after each edit. setLimitMode writes it back into the field, so a
     * price typed before switching to market shows again when limit is picked.
     */
    public String price;
    public Context context;

    public StockOrderTypePopupWindow(Context context, int tradeType, String pr) {
        super(context);
        initView(context, tradeType, pr);
    }

    public final void initView(Context context, int orderType, String price) {
        this.orderType = orderType;
        this.price = price;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(LayoutResources.popup_stock_order_type, null);
        marketLayout = view.findViewById(ViewIds.market_layout);
        limitLayout = view.findViewById(ViewIds.limit_layout);
        priceLayout = view.findViewById(ViewIds.price_layout);
        marketText = (TextView) view.findViewById(ViewIds.market_text);
        limitText = (TextView) view.findViewById(ViewIds.limit_text);
        commitButton = (TextView) view.findViewById(ViewIds.button_commint);
        marketCheck = (ImageView) view.findViewById(ViewIds.market_check);
        limitCheck = (ImageView) view.findViewById(ViewIds.limit_check);
        priceEdit = (EditText) view.findViewById(ViewIds.price_edit);
        clearButton = (ImageView) view.findViewById(ViewIds.edit_clear);
        // Registered before the starting mode is chosen, so the setText in setLimitMode already
        // runs this watcher and sets the clear icon and commit state for the initial price.
        priceEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                StockOrderTypePopupWindow.this.price = priceEdit.getText().toString();
                // Empty text hides the clear icon and disables commit with the dark background.
                // Any text, checked only for emptiness, enables commit with the buy background.
                if (TextUtils.isEmpty(priceEdit.getText())) {
                    clearButton.setVisibility(View.GONE);
                    commitButton.setEnabled(false);
                    commitButton.setBackgroundResource(DrawableIds.trade_price_change_black_bg);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    commitButton.setEnabled(true);
                    commitButton.setBackgroundResource(DrawableIds.trade_buy_bg);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceEdit.setText("");
            }
        });
        marketLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setMarketMode();
            }
        });
        limitLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setLimitMode();
            }
        });
        // 0 = market order, otherwise limit order
        if (orderType == 0) {
            setMarketMode();
        } else {
            setLimitMode();
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit only dismisses; it does not check orderType or the price.
                StockOrderTypePopupWindow.this.dismiss();
            }
        });

        setContentView(view);
    }

    private void setLimitMode() {
        orderType = 1;
        priceLayout.setVisibility(View.VISIBLE);
        // The chosen row's label gets color_n1 and the other row's label gets color_m1;
        // setMarketMode swaps the two.
        marketText.setTextColor(context.getResources().getColor(ColorIds.color_m1));
        limitText.setTextColor(context.getResources().getColor(ColorIds.color_n1));
        marketCheck.setImageResource(DrawableIds.btn_check_off_selected);
        limitCheck.setImageResource(DrawableIds.btn_check_on_selected);
        // Setting the field fires the watcher, which copies the text back into price and enables
        // commit when the text is non-empty.
        priceEdit.setText(price);
        // Commit is also disabled here for an empty price, because an earlier setMarketMode will
        // have enabled it.
        if (TextUtils.isEmpty(price)) {
            commitButton.setEnabled(false);
            commitButton.setBackgroundResource(DrawableIds.trade_price_change_black_bg);
        }
    }

    /**
     * Selects market mode and hides the price row. The field text is left unchanged; commit is
     * enabled, as a market order needs no price.
     */
    private void setMarketMode() {
        orderType = 0;
        priceLayout.setVisibility(View.GONE);
        commitButton.setEnabled(true);
        commitButton.setBackgroundResource(DrawableIds.trade_buy_bg);
        marketText.setTextColor(context.getResources().getColor(ColorIds.color_n1));
        limitText.setTextColor(context.getResources().getColor(ColorIds.color_m1));
        marketCheck.setImageResource(DrawableIds.btn_check_on_selected);
        limitCheck.setImageResource(DrawableIds.btn_check_off_selected);
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPrice() {
        // Reads the field directly, so in market mode it still returns whatever text the hidden
        // field kept, or "" when the field is empty.
        return TextUtils.isEmpty(priceEdit.getText().toString()) ? "" : priceEdit.getText().toString();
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
