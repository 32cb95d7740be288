package com.lanlaren.app.widget.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LayoutResources;
import unnamed.StringIds;

/**
 * Puts a loading overlay (progress_layout) over an activity's content frame or over one part of a
 * screen; such a part also shows a failed load with its retry.
 */
public class LoadingManager {

    private static final LoadingManager DEFAULT = new LoadingManager();

    public static LoadingManager getDefault() {
        return DEFAULT;
    }

    /**
     * A cancelable holder closes on a tap on the overlay and then runs its callback; a holder that
     * is not cancelable only closes through hide().
     */
    public Holder wrap(Activity activity, boolean cancelable) {
        return new Holder((ViewGroup) activity.findViewById(android.R.id.content), cancelable);
    }

    /** Over view (a container, else the container that holds it). */
    public Holder wrap(View view, boolean cancelable) {
        return new Holder(view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent(), cancelable);
    }

    public static class Holder {
        private final ViewGroup container;
        private final boolean cancelable;
        private View overlay;
        private Runnable callback;
        private Runnable retry;
        private TextView error;

        Holder(ViewGroup container, boolean cancelable) {
            this.container = container;
            this.cancelable = cancelable;
        }

        public Holder withCallback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        /** retry: a tap on the failed load's notice; cancel: a tap on the cancelable overlay. */
        public Holder withListeners(Runnable retry, Runnable cancel) {
            this.retry = retry;
            this.callback = cancel;
            return this;
        }

        /** The notice of a failed load (network_error) in place of the overlay; a tap retries. */
        public void showError() {
            if (container == null) return;
            hide();
            if (error == null) {
                error = new TextView(container.getContext());
                error.setText(StringIds.network_error);
                error.setGravity(Gravity.CENTER);
                error.setOnClickListener(v -> {
                    container.removeView(error);
                    if (retry != null) retry.run();
                });
            }
            if (error.getParent() == null) {
                container.addView(error, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public void show() {
            if (container == null) return;
            if (overlay == null) {
                overlay = LayoutInflater.from(container.getContext())
                        .inflate(LayoutResources.progress_layout, container, false);
                // The overlay takes the taps so the views under it don't react.
                overlay.setOnClickListener(v -> {
                    if (cancelable) {
                        hide();
                        if (callback != null) callback.run();
                    }
                });
            }
            if (overlay.getParent() == null) {
                container.addView(overlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public void hide() {
            if (overlay != null && overlay.getParent() != null) {
                container.removeView(overlay);
            }
            if (error != null && error.getParent() != null) {
                container.removeView(error);
            }
        }
    }
}
