package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.trade.Portfolio
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The positions list: the account's positions (polled), closing one (an order to close it), its
 * stop-loss and take-profit, and the live quote the SL/TP dialog shows.
 */
class HoldPresenter @Inject constructor(retrofitHelper: BankApiService) : ClosePositionPresenter<HoldView>(retrofitHelper) {

    /** The account's positions now and 2 s after each answer, until disposed; errors retry 2 s later. */
    fun subscribePositions(account: String?): Disposable =
        api.getPositions(account).compose(RxSchedulers.io())
            .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
            .retryWhen { it.delay(2, TimeUnit.SECONDS) }
            .subscribe { portfolio: Portfolio -> view.onPortfolioLoaded(portfolio) }

    fun modifyStopLoss(symbol: String?, account: String?, orderId: String?, instrumentType: String?,
                       stopLoss: String?, takeProfit: String?) {
        addDisposable(api.modifyStopOrder(symbol, account, orderId, instrumentType, stopLoss, takeProfit)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.onResultMessage(t)
                }
            }))
    }

    /** The symbol's quote every 3 s until disposed. */
    fun subscribeStockInfo(symbol: String, type: String): Disposable =
        api.pollQuotes(symbol, type).subscribe { result: StockInstInfoResult -> view.onStockInfoLoaded(result) }
}
