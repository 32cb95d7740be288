package unnamed

import com.lanlaren.app.model.stock.UserFavoriteStocks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The watch list's data: the user's favourite stocks once, their quotes every 3 s and their
 * sparklines every 5 s while the returned subscriptions live.
 */
class StockPresenter @Inject constructor(api: BankApiService) : BasePresenter<StockDataView>(api) {

    fun loadFavoriteStocks() {
        api.getUserFavoriteStocks()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UserFavoriteStocks>(view) {
                override fun onNext(t: UserFavoriteStocks) {
                    view.onFavoritesLoaded(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onFavoritesLoaded(null)
                }
            })
            .let { addDisposable(it) }
    }

    /** Quotes of the comma-separated ids ("small": the list's fields), decoded from protobuf. */
    fun requestQuotes(stockIds: String, type: String): Disposable =
        api.pollQuotes(stockIds, type).subscribe { view.onStockInfoLoaded(it) }

    fun requestLineData(stockIds: String): Disposable =
        api.getSelfStockLine(stockIds)
            .compose(RxSchedulers.io())
            .repeatWhen { t -> t.delay(5, TimeUnit.SECONDS) }
            .retryWhen { t -> t.delay(5, TimeUnit.SECONDS) }
            .subscribe { view.onSelfStockLine(it) }
}
