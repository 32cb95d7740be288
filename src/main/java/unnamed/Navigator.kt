package unnamed

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.MyApplication
import com.lanlaren.app.model.BaseResult
import org.greenrobot.eventbus.EventBus

/** Opens the app's pages: a route, a rocbank:// link or a web address (through AppRouter). */
object Navigator {

    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        AppRouter.navigate(url, context)
    }

    /** The bank card's online and offline limits. */
    @JvmStatic
    fun openCardLimit(cardId: String) {
        ARouter.getInstance().build("/app/card_limit_set").withString("card_id", cardId).navigation(MyApplication.instance)
    }

    /** The bank card's online/offline switches. */
    @JvmStatic
    fun openCardTransactionSetting(cardId: String) {
        ARouter.getInstance().build("/app/card_transaction_limit_set").withString("card_id", cardId).navigation(MyApplication.instance)
    }

    /** The bank card's PIN page; type says what to do with it ("change"). */
    @JvmStatic
    fun openCardPin(cardId: String, type: String) {
        ARouter.getInstance().build("/app/card_activate").withString("card_id", cardId)
            .withString("card_pin_type", type).navigation(MyApplication.instance)
    }

    /**
     * Asks for the user's security code and checks it with the bank (validateType says what for);
     * once it passes, posts BusEvent(eventType) for the screen that asked. cancelable lets the
     * user close the prompt; showError shows the bank's answer to a wrong code.
     */
    @JvmStatic
    fun startVerify(context: Context, validateType: Int, cancelable: Boolean, showError: Boolean, eventType: Int) {
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        AlertDialog.Builder(context)
            .setView(input)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                MyApplication.instance.bankApi.verifySecurityCodeForModify(input.text.toString(), validateType.toString(), null)
                    .compose(RxSchedulers.io())
                    .subscribe({ t: BaseResult ->
                        if (t.code == 0) {
                            EventBus.getDefault().post(BusEvent(eventType))
                        } else if (showError) {
                            Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show()
                        }
                    }, { })
            }
            .show()
    }
}
