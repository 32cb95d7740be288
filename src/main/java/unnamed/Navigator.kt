package unnamed

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.MyApplication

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
}

