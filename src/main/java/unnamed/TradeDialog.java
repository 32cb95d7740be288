/*
 * Builds a Dialog from settings collected on a Builder. create either uses a given content view as
 * the whole body, or stacks icon, title, message, content view and then the positive and negative
 * buttons top to bottom in a vertical LinearLayout. A view that still has a parent is detached
 * before it is placed. The window background and gravity are applied only when set. Each button
 * either passes its click to its listener with the dialog and the button code, or dismisses the
 * dialog when no listener was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's dialog: either a given content view, or a title, a message and a positive and/or a
 * negative button.
 */
public class TradeDialog extends Dialog {

    public TradeDialog(Context context) {
        super(context);
    }

    public TradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every setter returns the builder for chaining. Nothing is built until create, and each
     * create makes a new dialog from the current settings.
     */
    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private Drawable background;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * -1 marks unset, and create then leaves the message TextView's own gravity alone.
         */
        private int messageGravity = -1;
        private View contentView;
        private Drawable icon;
        /**
         * -1 likewise leaves the window's gravity untouched.
         */
        private int gravity = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The message's gravity (android.view.Gravity), e.g. Gravity.CENTER (17). */
        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /** The icon above the title. */
        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** The gravity (android.view.Gravity) of the dialog's window. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TradeDialog create() {
            // The dialog is made first so the button listeners below can pass it to the click
            // handlers and dismiss it.
            final TradeDialog dialog = new TradeDialog(context);
            View content = contentView;
            // a content view alone is the whole dialog; with an icon, title, message or buttons it
            // sits among them
            if (content == null || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(positiveText)
                    || !TextUtils.isEmpty(negativeText) || !TextUtils.isEmpty(message) || icon != null) {
                // With only a message and a positive button set, this layout holds exactly those
                // two views.
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                if (icon != null) {
                    ImageView iconView = new ImageView(context);
                    iconView.setImageDrawable(icon);
                    layout.addView(iconView);
                }
                if (!TextUtils.isEmpty(title)) {
                    TextView titleView = new TextView(context);
                    titleView.setText(title);
                    layout.addView(titleView);
                }
                if (!TextUtils.isEmpty(message)) {
                    TextView messageView = new TextView(context);
                    messageView.setText(message);
                    if (messageGravity != -1) {
                        messageView.setGravity(messageGravity);
                    }
                    layout.addView(messageView);
                }
                if (contentView != null) {
                    // A view can have only one parent, and adding one still attached elsewhere
                    // would throw, so it is removed from its old parent first.
                    if (contentView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                    layout.addView(contentView);
                }
                if (!TextUtils.isEmpty(positiveText)) {
                    Button button = new Button(context);
                    button.setText(positiveText);
                    button.setOnClickListener(v -> {
                        // When a listener is given, the listener decides whether the dialog
                        // closes, because the dialog is not dismissed for it.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    });
                    layout.addView(button);
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    Button button = new Button(context);
                    button.setText(negativeText);
                    button.setOnClickListener(v -> {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    });
                    layout.addView(button);
                }
                // From here content is non-null in both branches: either the given view or this
                // layout.
                content = layout;
            }
            // Covers the case where the given content view alone is used and is still attached to
            // another parent.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            dialog.setContentView(content);
            // getWindow can be null, so window settings are applied only when a window exists.
            if (background != null && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(background);
            }
            if (gravity != -1 && dialog.getWindow() != null) {
                dialog.getWindow().setGravity(gravity);
            }
            // Applied after setContentView. Both settings default to true, so the dialog closes on
            // back and on outside touches unless these are turned off.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
