/*
 * Builds a popup that offers up to three security types plus a cancel button. A tap on a type is
 * passed to a SecurityChooseListener, and the popup then closes. The constructor decides which
 * options appear from three inputs: a bitmask of allowed types, the type already in use, and a
 * flag for type 3. All the wiring happens in the constructor before setContentView.
 */
package com.lanlaren.app.ui.biometric;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.LayoutResources;
import unnamed.ViewIds;

public class SecurityChoosePopup extends BasePopupWindow
{
    public View rootView;

    public SecurityChoosePopup(Context context, int ableTypes, int currentType, boolean chooseType3, SecurityChoosePopup.SecurityChooseListener listener) {
        super(context);
        // The string is the system service name for LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        rootView = inflater.inflate(LayoutResources.security_choose_layout, null);
        TextView txt1 = rootView.findViewById(ViewIds.type_1);
        View line1 = rootView.findViewById(ViewIds.line_1);
        TextView txt2 = rootView.findViewById(ViewIds.type_2);
        View line2 = rootView.findViewById(ViewIds.line_2);
        TextView txt3 = rootView.findViewById(ViewIds.type_3);
        TextView txtCancel = rootView.findViewById(ViewIds.cancle_btn);
        // Bit 1 of ableTypes allows type 1 and bit 2 allows type 2, and the type already in use is
        // never offered. For example, ableTypes 3 with currentType 1 shows only type 2, plus type
        // 3 if chooseType3 is set. Options that are not enabled keep whatever visibility the
        // layout gives them.
        if ((ableTypes & 1) == 1 && currentType != 1) {
            txt1.setVisibility(View.VISIBLE);
            txt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be null. dismiss() is still called after every choice, and
                    // cancel calls only dismiss().
                    if (listener != null) {
                        listener.onSelectType1();
                    }
                    dismiss();
                }
            });
            // The first separator line appears only together with type 1.
            line1.setVisibility(View.VISIBLE);
        }
        if ((ableTypes & 2) == 2 && currentType != 2) {
            txt2.setVisibility(View.VISIBLE);
            txt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSelectType2();
                    }
                    dismiss();
                }
            });
        }
        // Type 3 ignores ableTypes and currentType and depends only on chooseType3. The second
        // separator line appears with it.
        if (chooseType3) {
            txt3.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            txt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSelectType3();
                    }
                    dismiss();
                }
            });
        }
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(rootView);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Dismissal slides the content down toward the bottom edge, and showing slides it up from
        // there.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.IDLE).to(Direction.BOTTOM)).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE)).toShow();
    }

    public interface SecurityChooseListener {
        void onSelectType1();

        void onSelectType2();

        void onSelectType3();

    }

}
