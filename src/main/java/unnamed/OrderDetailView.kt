package unnamed

import com.lanlaren.app.model.stock.OrderDetail

/** An order's record (HistoryDetailsAActivity, Mt4HistoryDetailsActivity). */
interface OrderDetailView : BaseView {

    fun showOrderDetail(info: OrderDetail?)
}
