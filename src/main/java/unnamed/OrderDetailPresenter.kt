/*
 * Fetches one stock order's detail through the bank API and passes it to showOrderDetail. It runs
 * on the io scheduler and is tracked with addDisposable. Errors go only to ApiObserver, so the
 * view gets no showOrderDetail call on failure.
 */
package unnamed

import com.lanlaren.app.model.stock.OrderDetail
import javax.inject.Inject

/** An order's record, by its id and account. */
class OrderDetailPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<OrderDetailView>(retrofitHelper) {

    fun getOrderDetail(orderId: String?, account: String?) {
        addDisposable(api.getStockOrders(orderId, account).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<OrderDetail>(view) {
                override fun onNext(t: OrderDetail) {
                    view.showOrderDetail(t)
                }
            }))
    }

    /** type 1: the record of an order of a display-type 6/7 account. */
    fun getOrderDetailByType(orderId: String?, account: String?, type: Int) {
        // This works the same as getOrderDetail, except the type is also sent to the server.
        addDisposable(api.getStockOrdersByType(orderId, account, type).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<OrderDetail>(view) {
                override fun onNext(t: OrderDetail) {
                    view.showOrderDetail(t)
                }
            }))
    }
}
