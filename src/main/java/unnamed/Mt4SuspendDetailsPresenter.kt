package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.trade.OrderHistory
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** An FX order that waits: the order (polled), the symbol's live price, a cancel. */
class Mt4SuspendDetailsPresenter @Inject constructor(retrofitHelper: BankApiService) : CancelOrderPresenter<Mt4SuspendDetailsView>(retrofitHelper) {

    /** The order now and 3 s after each answer until disposed; an error reports null, then retries. */
    fun loadOrderHistory(account: String?, orderId: String?): Disposable =
        api.getOrderHistory(account, orderId).compose(RxSchedulers.io())
            .doOnError { view.onOrderHistoryLoaded(null) }
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.delay(3, TimeUnit.SECONDS) }
            .subscribe { history: OrderHistory -> view.onOrderHistoryLoaded(history) }

    /** The symbol's quote every 3 s until disposed. */
    fun loadStockInfo(symbol: String, type: String): Disposable =
        api.pollQuotes(symbol, type).subscribe { result: StockInstInfoResult -> view.onStockInfoLoaded(result) }
}
