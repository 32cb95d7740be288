/*
 * Callback interface, extending BaseView, through which a caller hands each kind of home data to
 * the view; every argument is nullable, so implementations must handle a missing result.
 */
package unnamed

import com.lanlaren.app.model.HomeLatestPrivateMessage
import com.lanlaren.app.model.HomePageBean
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.stock.SelfStockLine

interface HomeDataListener: BaseView {
    /**
     * 收到最新的一封私信
     */
    fun onLatestPrivateMessage(latestPrivateMessage: HomeLatestPrivateMessage?)

    fun onHomePage(homePage: HomePageBean?)

    fun onStockInstInfo(stockInstInfo: StockInstInfoResult?)

    fun onSelfStock(selfStockLine: SelfStockLine?)

    fun onPrivateMessageUnread(privateMessageUnread: PrivateMessageUnread?)
}
