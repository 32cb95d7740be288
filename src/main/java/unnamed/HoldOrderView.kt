package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.trade.OrderHistory

/** The pending orders list (HkHoldOrderFragment), as HoldOrderPresenter reports to it. */
interface HoldOrderView : CancelOrderView {

    fun onOrdersLoaded(orderHistory: OrderHistory?)

    fun onQuoteUpdate(stockInstInfoResult: StockInstInfoResult?)

    fun reloadOrders()

    fun cancelPending()
}
