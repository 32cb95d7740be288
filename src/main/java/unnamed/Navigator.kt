package unnamed

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

/** Opens the app's pages: a route, a rocbank:// link or a web address (through AppRouter). */
object Navigator {

    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        AppRouter.navigate(url, context)
    }

    /** The stock detail screen (quote, chart, quick trade) of one stock. */
    @JvmStatic
    fun openStockDetail(stockId: String?, stockName: String?) {
        ARouter.getInstance().build("/app/stock_detail")
            .withString("stock_id", stockId)
            .withString("stock_name", stockName)
            .navigation()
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

