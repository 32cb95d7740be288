package unnamed

import android.content.Context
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
}
