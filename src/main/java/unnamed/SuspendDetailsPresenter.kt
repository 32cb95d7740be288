package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.OrderDetail
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** A stock order that waits: the order (polled), the stock's live price, a cancel. */
class SuspendDetailsPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<SuspendDetailsView>(retrofitHelper) {

    /** The order now and 3 s after each answer until disposed; an error reports null, then retries. */
    fun loadOrderDetail(orderId: String?, account: String?): Disposable =
        api.getStockOrders(orderId, account).compose(RxSchedulers.io())
            .doOnError { view.onOrderDetailLoaded(null) }
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.delay(3, TimeUnit.SECONDS) }
            .subscribe { detail: OrderDetail -> view.onOrderDetailLoaded(detail) }

    /** The symbol's quote every 3 s until disposed. */
    fun loadStockInfo(symbol: String, type: String): Disposable =
        api.getStockRequest(symbol, type, StockConstants.CFD_QUOTATION_DELAY)
            .map { body -> StockInstInfoResult.ADAPTER.decode(body.byteStream()) }
            .compose(RxSchedulers.io())
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.delay(3, TimeUnit.SECONDS) }
            .subscribe { result: StockInstInfoResult -> view.onStockInfoLoaded(result) }

    fun cancelOrder(account: String?, orderId: String?, instrumentType: String?) {
        addDisposable(api.cancelOrder(account, orderId, instrumentType).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.onCancelResult(t)
                }
            }))
    }
}
