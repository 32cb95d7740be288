/*
 * A popup of fixed width and height for typing a free-text note. The note field holds the last
 * text confirmed with OK, and getNote returns it; it stays null until OK has been pressed once.
 * Each time the popup shows, the input is reset to that confirmed note, so edits made before Back
 * are dropped. Both buttons call dismiss(true), and the window slides up from and back down to the
 * bottom.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class NotePopupWindow extends BasePopupWindow {
    public EditText editText;
    /**
     * Written only by the OK button, and null until the first OK.
     */
    public String note;

    /**
     * width and height are passed straight to BasePopupWindow to size the window, and the content
     * is then built by initView.
     */
    public NotePopupWindow(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(LayoutResources.note_layout_window, null);

        rootView.findViewById(ViewIds.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only OK copies the field into note. Back leaves note unchanged, so onShowing puts the
                // earlier note back on the next show.
                note = editText.getText().toString();
                dismiss(true);
            }
        });
        rootView.findViewById(ViewIds.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss(true);
            }
        });
        editText = (EditText) rootView.findViewById(ViewIds.note_edit);
        setContentView(rootView);
    }

    public String getNote() {
        return note;
    }


    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig()
                .from(Direction.IDLE)
                .to(Direction.BOTTOM)
        ).toDismiss();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Restore the last confirmed note into the input
        if (note != null) {
            editText.setText(note);
        } else {
            // With no confirmed note the field is emptied, so text typed and then abandoned does
            // not show up again.
            editText.setText("");
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig()
                .from(Direction.BOTTOM)
                .to(Direction.IDLE)).toShow();
    }
}
