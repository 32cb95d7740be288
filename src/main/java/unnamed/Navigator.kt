package unnamed

import android.content.Context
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
}
