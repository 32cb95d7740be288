/*
 * Stacks a centred text and a centred spinner in one frame. startLoading blanks the text, shows
 * the spinner and stops taps. stopLoading brings back the text last set by setCommitTextStr.
 */
package com.lanlaren.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A step's commit button: its text, or a spinner while the commit is on its way (startLoading
 * until stopLoading), during which it takes no taps.
 */
public class CommitLoadingView extends FrameLayout {
    private final TextView buttonCommit;
    private final ProgressBar progress;
    private CharSequence commitText;

    public CommitLoadingView(Context context) {
        this(context, null);
    }

    public CommitLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonCommit = new TextView(context);
        buttonCommit.setGravity(Gravity.CENTER);
        // The text copies the frame's pressed and enabled state, so its selector drawables follow
        // the whole button.
        buttonCommit.setDuplicateParentStateEnabled(true);
        addView(buttonCommit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getButtonCommit() {
        return buttonCommit;
    }

    public void setCommitTextStr(int resId) {
        // Kept in commitText so that stopLoading can put it back after startLoading blanked it.
        commitText = getContext().getString(resId);
        buttonCommit.setText(commitText);
    }

    public void startLoading() {
        setClickable(false);
        buttonCommit.setText("");
        progress.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setClickable(true);
        // Before any setCommitTextStr call, commitText is null, so the text comes back empty.
        buttonCommit.setText(commitText);
        progress.setVisibility(GONE);
    }
}
