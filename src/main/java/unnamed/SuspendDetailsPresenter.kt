package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.OrderDetail
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** A stock order that waits: the order (polled), the stock's live price, a cancel. */
class SuspendDetailsPresenter @Inject constructor(retrofitHelper: BankApiService) : CancelOrderPresenter<SuspendDetailsView>(retrofitHelper) {

    /** The order now and 3 s after each answer until disposed; an error reports null, then retries. */
    fun loadOrderDetail(orderId: String?, account: String?): Disposable =
        api.getStockOrders(orderId, account).compose(RxSchedulers.io())
            .doOnError { view.onOrderDetailLoaded(null) }
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.delay(3, TimeUnit.SECONDS) }
            .subscribe { detail: OrderDetail -> view.onOrderDetailLoaded(detail) }

    /** The symbol's quote every 3 s until disposed. */
    fun loadStockInfo(symbol: String, type: String): Disposable =
        api.pollQuotes(symbol, type).subscribe { result: StockInstInfoResult -> view.onStockInfoLoaded(result) }
}
