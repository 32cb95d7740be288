package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.trade.OrderHistory

/** An FX order that waits (Mt4SuspendDetailsActivity), as Mt4SuspendDetailsPresenter reports to it. */
interface Mt4SuspendDetailsView : CancelOrderView {

    fun loadOrderData()

    fun onOrderHistoryLoaded(orderHistory: OrderHistory?)

    fun onStockInfoLoaded(result: StockInstInfoResult?)
}
