package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.OrderDetail

/** A stock order that waits (SuspendDetailsAActivity), as SuspendDetailsPresenter reports to it. */
interface SuspendDetailsView : CancelOrderView {

    fun loadOrderData()

    fun onOrderDetailLoaded(orderDetail: OrderDetail?)

    fun onStockInfoLoaded(result: StockInstInfoResult?)
}
