/*
 * Callbacks through which MockTradePresenter hands the asset tab its results, each nullable.
 */
package unnamed

import com.lanlaren.app.model.account.ApplyStockAccountBean
import com.lanlaren.app.model.account.InternationalRegionsBean
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.stock.AccountList
import com.lanlaren.app.model.stock.GetConfig
import com.lanlaren.app.model.trade.OverviewInfo

/** The asset tab's overview (MockTradeFragment), as its presenter reports to it. */
interface MockTradeView : BaseView {

    fun onConfigLoaded(result: GetConfig?)

    /**
     * Receives both the one-off account load and the 5-second live reload.
     */
    fun onAccountListLoaded(result: AccountList?)

    fun onRegionsLoaded(data: InternationalRegionsBean?)

    fun onApplyResult(bean: ApplyStockAccountBean?)

    /**
     * Called again after each 5-second poll, for as long as polling runs.
     */
    fun onOverviewLoaded(info: OverviewInfo?)

    fun onUnreadMessages(data: PrivateMessageUnread?)
}
