/*
 * Callbacks to the positions list from its presenter: the polled portfolio, the stop change's
 * result and the dialog's quote, plus requests to start or stop fetching the list.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.trade.Portfolio

/** The positions list (HkHoldFragment), as HoldPresenter reports to it. */
interface HoldView : ClosePositionView {

    fun onDataRefreshed()

    fun onPortfolioLoaded(portfolio: Portfolio?)

    fun onResultMessage(result: BaseResult?)

    fun onStockInfoLoaded(result: StockInstInfoResult?)

    fun requestHoldList()

    fun cancelHoldRequest()
}
