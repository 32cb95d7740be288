package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD
import com.lanlaren.app.model.trade.HoldListBean
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * One position's screen: the position (polled), its instrument, closing it, its stop-loss and
 * take-profit, and the USD rates its profit estimate converts with.
 */
class HoldDetailsPresenter @Inject constructor(retrofitHelper: BankApiService) : ClosePositionPresenter<HoldDetailsView>(retrofitHelper) {

    /** The position now and 2 s after each answer, until disposed; an error reports null, then retries 2 s later. */
    fun pollHoldDetails(account: String?, orderId: String?): Disposable =
        api.getHoldDetails(account, orderId).compose(RxSchedulers.io())
            .doOnError { view.onHoldDetails(null) }
            .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
            .retryWhen { it.delay(2, TimeUnit.SECONDS) }
            .subscribe { hold: HoldListBean -> view.onHoldDetails(hold) }

    fun requestInstrumentInfo(symbol: String?) {
        addDisposable(api.getInstrumentInfo(symbol).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<InstrumentInfoIncludeCFD>(view, false) {
                override fun onNext(t: InstrumentInfoIncludeCFD) {
                    view.onInstrumentInfo(t)
                }
            }))
    }

    fun modifyStopOrder(symbol: String?, account: String?, orderId: String?, instrumentType: String?,
                        stopLoss: String?, takeProfit: String?) {
        addDisposable(api.modifyStopOrder(symbol, account, orderId, instrumentType, stopLoss, takeProfit)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.onModifyOrderResult(t)
                }
            }))
    }

    /** The quotes of the symbols (comma-separated), once. */
    fun subscribeQuotes(symbols: String, type: String) {
        addDisposable(api.getStockRequest(symbols, type, StockConstants.CFD_QUOTATION_DELAY)
            .map { body -> StockInstInfoResult.ADAPTER.decode(body.byteStream()) }
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<StockInstInfoResult>(view, false) {
                override fun onNext(t: StockInstInfoResult) {
                    view.onStockInstInfo(t)
                }
            }))
    }
}
