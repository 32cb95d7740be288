package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.PlaceOrderResult
import com.lanlaren.app.model.stock.TradeFactors
import com.lanlaren.app.model.trade.Portfolio
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The positions list: the account's positions (polled), closing one (an order to close it), its
 * stop-loss and take-profit, and the live quote the SL/TP dialog shows.
 */
class HoldPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<HoldView>(retrofitHelper) {

    /** The account's positions now and 2 s after each answer, until disposed; errors retry 2 s later. */
    fun subscribePositions(account: String?): Disposable =
        api.getPositions(account).compose(RxSchedulers.io())
            .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
            .retryWhen { it.delay(2, TimeUnit.SECONDS) }
            .subscribe { portfolio: Portfolio -> view.onPortfolioLoaded(portfolio) }

    /** Sends the order (BankApiService.placeStockOrder); the view gets its arguments back with the answer. */
    fun placeOrder(
        account: String?, symbol: String?, instrumentType: Int, exchange: String?, orderType: Int, side: Int,
        qty: String?, price: String?, clientOrderId: String?, takeProfit: String?, stopLoss: String?,
        orderToClose: String?, action: String?, leverage: String?, verify: String?,
        tiers: ArrayList<TradeFactors.Tiered_Margin>?
    ) {
        addDisposable(api.placeStockOrder(account, symbol, instrumentType, exchange, orderType, side, qty, price,
            clientOrderId, takeProfit, stopLoss, orderToClose, action, leverage, verify, tiers)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<PlaceOrderResult>(view) {
                override fun onNext(t: PlaceOrderResult) {
                    view.onPlaceOrderResult(account, symbol, instrumentType, exchange, orderType, side, qty, price,
                        clientOrderId, takeProfit, stopLoss, orderToClose, action, leverage, verify, tiers, t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onPlaceOrderResult(account, symbol, instrumentType, exchange, orderType, side, qty, price,
                        clientOrderId, takeProfit, stopLoss, orderToClose, action, leverage, verify, tiers, null)
                }
            }))
    }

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
        api.getStockRequest(symbol, type, StockConstants.CFD_QUOTATION_DELAY)
            .map { body -> StockInstInfoResult.ADAPTER.decode(body.byteStream()) }
            .compose(RxSchedulers.io())
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.delay(3, TimeUnit.SECONDS) }
            .subscribe { result: StockInstInfoResult -> view.onStockInfoLoaded(result) }
}
