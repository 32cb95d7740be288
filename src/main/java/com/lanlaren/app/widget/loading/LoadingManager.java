package com.lanlaren.app.widget.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.LayoutResources;

/**
 * Puts a loading overlay (progress_layout) over an activity's content frame.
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

    /** A loading overlay over the target view (a container) instead of the whole content. */
    public Holder wrap(View target, boolean cancelable) {
        return new Holder((ViewGroup) target, cancelable);
    }

    public static class Holder {
        private final ViewGroup container;
        private final boolean cancelable;
        private View overlay;
        private Runnable callback;
        private Runnable retry;

        Holder(ViewGroup container, boolean cancelable) {
            this.container = container;
            this.cancelable = cancelable;
        }

        public Holder withCallback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        /**
         * A tap on the overlay runs retry (e.g. load again), a long press on a cancelable overlay
         * closes it and runs cancel.
         */
        public Holder withRetry(Runnable retry, Runnable cancel) {
            this.retry = retry;
            this.callback = cancel;
            return this;
        }

        public void show() {
            if (container == null) return;
            if (overlay == null) {
                overlay = LayoutInflater.from(container.getContext())
                        .inflate(LayoutResources.progress_layout, container, false);
                // The overlay takes the taps so the views under it don't react.
                overlay.setOnClickListener(v -> {
                    if (retry != null) {
                        retry.run();
                    } else if (cancelable) {
                        hide();
                        if (callback != null) callback.run();
                    }
                });
                overlay.setOnLongClickListener(v -> {
                    if (retry == null || !cancelable) return false;
                    hide();
                    if (callback != null) callback.run();
                    return true;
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
        }
    }
}
