package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.MyApplication
import com.lanlaren.app.R
import com.lanlaren.app.model.BaseResult
import org.greenrobot.eventbus.EventBus

/** Opens the app's pages: a route, a rocbank:// link or a web address (through AppRouter). */
object Navigator {

    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        AppRouter.navigate(url, context)
    }

    /** The customer service page, from the open-account steps' help button. */
    @JvmStatic
    fun openHelp() {
        ARouter.getInstance().build("/app/customer_service").navigation(MyApplication.instance.currentActivity)
    }

    /** The stock detail screen (quote, chart, quick trade) of one stock. */
    @JvmStatic
    fun openStockDetail(stockId: String?, stockName: String?) {
        ARouter.getInstance().build("/app/stock_detail")
            .withString("stock_id", stockId)
            .withString("stock_name", stockName)
            .navigation(MyApplication.instance)
    }

    /** The trade ticket for a stock; side 0 buys, 1 sells (the ticket opens on its own side tabs). */
    @JvmStatic
    fun openTradePage(stockId: String?, stockName: String?, side: Int) {
        ARouter.getInstance().build("/app/trade")
            .withString("stock_id", stockId)
            .withString("stock_name", stockName)
            .navigation()
    }

    /** A tab of the tab host (main, asset, quotation, service, setting, discovery). */
    @JvmStatic
    fun openPage(tab: String) {
        openUrl("/app/tab?index=$tab", MyApplication.instance)
    }

    @JvmStatic
    fun openMessageCenter() {
        openUrl("/app/msg_center", MyApplication.instance)
    }

    /** The VIP's relationship manager (customer service chat). */
    @JvmStatic
    fun openVipCenter() {
        openUrl("/app/customer_service", MyApplication.instance)
    }

    /** Becoming a VIP: the relationship manager's tab. */
    @JvmStatic
    fun openVipApply() {
        openPage("service")
    }

    /** The bank account's details. */
    @JvmStatic
    fun openAccountDetail() {
        openUrl("/app/accountdetails", MyApplication.instance)
    }

    /** Notes a click on a home card that opens nothing (the card reports its own statistic). */
    @JvmStatic
    fun trackClick() {
        android.util.Log.d("Navigator", "click")
    }

    /** The app lock's page (type: which checks it offers), over the current screen. */
    @JvmStatic
    fun navigateTo(context: Context, type: Int, transfer: String?) {
        openLock(context, type, transfer, 0)
    }

    /** The app lock's page as the only screen: the others close. */
    @JvmStatic
    fun navigateAndClear(context: Context, type: Int, transfer: String?) {
        openLock(context, type, transfer, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** The app lock's page, brought to the front if it is already open. */
    @JvmStatic
    fun navigateWithFlags(context: Context, type: Int, transfer: String?) {
        openLock(context, type, transfer, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /** The page where the user sets the app's password; transfer opens once it is set. */
    @JvmStatic
    fun openPasswordSet(transfer: String?, context: Context) {
        ARouter.getInstance().build("/app/bano_pwd_set").withString("transfer", transfer)
            .navigation(context)
    }

    private fun openLock(context: Context, type: Int, transfer: String?, flags: Int) {
        ARouter.getInstance().build("/app/biometric").withInt("support_type", type)
            .withString("transfer", transfer).withFlags(flags).navigation(context)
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
            .setTitle(R.string.verify_security_code_title)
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
                    }, { e: Throwable ->
                        Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    })
            }
            .show()
    }

    /** The page that adds a friend as a payee. */
    @JvmStatic
    fun openAddBanoFriend() {
        openUrl("/app/add_bano_acc", MyApplication.instance)
    }

    /** The page that adds a bank account as a payee. */
    @JvmStatic
    fun openAddBankPage() {
        openUrl("/app/add_bank_acc", MyApplication.instance)
    }

}
