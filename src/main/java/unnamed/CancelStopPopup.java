/*
 * Shows a popup that slides in from the bottom, holding an upper and a lower text field, a clear
 * icon for each field, and a commit button. The constructor hands everything to initViews.
 * initViews inflates the layout, takes field hints from the derivative tip config based on mode
 * and direction, wires the listeners, fills in the starting texts and sets the content view. The
 * commit button only dismisses the popup, so callers read the entered values through getUpText and
 * getDownText. Each clear icon is shown only while its field holds text.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlaren.app.model.stock.GetConfig;
import com.lanlaren.app.widget.CommitLoadingView;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class CancelStopPopup extends BasePopupWindow {
    public EditText downEdit;
    public int mode;
    public int direction;
    public EditText upEdit;
    public CommitLoadingView commitButton;
    public ImageView downClear;
    public ImageView upClear;


    public Context context;

    /**
     * Returns the current field text, which may be empty; the field is assigned in initViews,
     * which the constructor runs.
     */
    public String getDownText() {
        return downEdit.getText().toString();
    }
    public String getUpText() {
        return upEdit.getText().toString();
    }

    public CancelStopPopup(Context context, int mode, int direction, String downText, String upText) {
        super(context);
        initViews(context, mode, direction, downText, upText);
    }

    public final void initViews(final Context context, int mode, int direction, String downText, String upText) {
        this.mode = mode;
        this.direction = direction;
        this.context = context;
        // Inflated with a null parent; the tree is kept in a local and becomes the popup content
        // only at the end of this method.
        View rootCancelStop= LayoutInflater.from(context).inflate(LayoutResources.popup_stop_profile,null);
        downEdit = rootCancelStop.findViewById(ViewIds.down_edit);
        upEdit = rootCancelStop.findViewById(ViewIds.up_edit);
        downClear = rootCancelStop.findViewById(ViewIds.down_clear);
        upClear = rootCancelStop.findViewById(ViewIds.up_clear);
        commitButton = rootCancelStop.findViewById(ViewIds.button_commint);
        // Sets the commit button's label from a string resource id.
        commitButton.setCommitTextStr(StringIds.text_update);
        GetConfig.Config.DerivativeTip derivative = AppConfig.INSTANCE.getDerivativeTip();
        // When no derivative tip is configured, both fields keep whatever hints the layout
        // defines.
        if (derivative != null) {
            // mode 为 0 时用买入提示，否则用卖出提示；direction 为 0 时用市价提示，否则用限价提示
            if (mode == 0) {
                if (direction == 0) {
                    upEdit.setHint(derivative.market_buy_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().market_buy_sl_tip);
                } else {
                    upEdit.setHint(derivative.limit_buy_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().limit_buy_sl_tip);
                }
            } else {
                if (direction == 0) {
                    upEdit.setHint(derivative.market_sell_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().market_sell_sl_tip);
                } else {
                    upEdit.setHint(derivative.limit_sell_tp_tip);
                    downEdit.setHint(AppConfig.INSTANCE.getDerivativeTip().limit_sell_sl_tip);
                }
            }
        }

        // Only afterTextChanged does any work: it shows upClear when upEdit holds text and hides
        // it when the field is empty.
        upEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(upEdit.getText())) {
                    upClear.setVisibility(View.GONE);
                } else {
                    upClear.setVisibility(View.VISIBLE);
                }
            }
        });
        upClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the watcher above, which then hides this icon.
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
                if(TextUtils.isEmpty(downEdit.getText())) {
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
        // Runs after both watchers are registered, so the starting texts already set each clear
        // icon: an empty upText leaves upClear GONE, and "1.5" makes it VISIBLE.
        upEdit.setText(upText);
        downEdit.setText(downText);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup; the field values are not passed anywhere from here.
                CancelStopPopup.this.dismiss();
            }
        });
        commitButton.setEnabled(true);
        // Set last, after every view has been looked up and wired.
        setContentView(rootCancelStop);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Slides from IDLE to BOTTOM; onCreateShowAnimation below builds the reverse slide.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.IDLE).to(Direction.BOTTOM)).toDismiss();
    }

    /**
     * Slides the content up from the bottom edge into its resting place.
     */
    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE)).toShow();
    }
}
