package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.trade.OrderHistory
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/** The pending orders list: a page of the account's pending orders, their live quotes, a cancel. */
class HoldOrderPresenter @Inject constructor(retrofitHelper: BankApiService) : CancelOrderPresenter<HoldOrderView>(retrofitHelper) {

    /** One page (from 1, 20 a page) of the account's pending orders in the currency. */
    fun loadOrders(account: String?, currency: String?, type: Int, page: Int) {
        addDisposable(api.getPendingOrders(account, currency, type, page).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<OrderHistory>(view, false) {
                override fun onNext(t: OrderHistory) {
                    view.onOrdersLoaded(t)
                }
            }))
    }

    /** The quotes of the symbols (comma-separated) every 3 s until disposed. */
    fun subscribeQuotes(symbols: String, type: String): Disposable =
        api.pollQuotes(symbols, type).subscribe { result: StockInstInfoResult -> view.onQuoteUpdate(result) }
}
