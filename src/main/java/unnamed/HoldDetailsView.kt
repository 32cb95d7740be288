/*
 * Callbacks through which the position's screen receives its data: the position itself, its
 * instrument's details, the result of changing the order and the quote, plus the inherited close
 * results.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD
import com.lanlaren.app.model.trade.HoldListBean

/** One position's screen (Mt4HoldDetailsActivity), as HoldDetailsPresenter reports to it. */
interface HoldDetailsView : ClosePositionView {

    fun onHoldDetails(holdListBean: HoldListBean?)

    fun onInstrumentInfo(instrumentInfoIncludeCFD: InstrumentInfoIncludeCFD?)

    fun onModifyOrderResult(baseResult: BaseResult?)

    fun onStockInstInfo(stockInstInfoResult: StockInstInfoResult?)
}
