package com.lanlaren.app.widget.nimucard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The prepaid card's face. Mode 0 shows the card number with all but its last four digits hidden,
 * mode 1 the plain face (the details page lists the number beside it), mode 2 a dimmed face
 * (frozen or closed). raised lifts the face off the page.
 */
public class NimuVirtualCardView extends TextView {
    private String cardNum = "";
    private int mode;

    public NimuVirtualCardView(Context context) {
        this(context, null);
    }

    public NimuVirtualCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (180 * getResources().getDisplayMetrics().density));
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF0069FF);
    }

    public void setMode(int mode, boolean raised) {
        this.mode = mode;
        setAlpha(mode == 2 ? 0.4f : 1f);
        setElevation(raised ? 8 * getResources().getDisplayMetrics().density : 0);
        show();
    }

    public void setCardNumForMode0(String cardNum) {
        this.cardNum = cardNum == null ? "" : cardNum.replaceAll("\\s", "");
        show();
    }

    private void show() {
        if (mode != 0 || cardNum.length() < 4) {
            setText("");
            return;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < cardNum.length() - 4; i++) {
            masked.append(i > 0 && i % 4 == 0 ? " *" : "*");
        }
        masked.append(masked.length() > 0 && (cardNum.length() - 4) % 4 == 0 ? " " : "").append(cardNum.substring(cardNum.length() - 4));
        setText(masked);
    }
}
