package unnamed

import com.lanlaren.app.model.stock.PlaceOrderResult
import com.lanlaren.app.model.stock.TradeFactors

/** A screen that closes positions, as ClosePositionPresenter reports the order to it. */
interface ClosePositionView : BaseView {

    /** The order's arguments as placeOrder sent them, with the server's answer (null on error). */
    fun onPlaceOrderResult(
        account: String?, symbol: String?, instrumentType: Int, exchange: String?, orderType: Int, side: Int,
        qty: String?, price: String?, clientOrderId: String?, takeProfit: String?, stopLoss: String?,
        orderToClose: String?, action: String?, leverage: String?, verify: String?,
        tiers: ArrayList<TradeFactors.Tiered_Margin>?, result: PlaceOrderResult?
    )
}

/** What the positions screens' presenters share: the order that closes a position. */
open class ClosePositionPresenter<V : ClosePositionView>(retrofitHelper: BankApiService) : BasePresenter<V>(retrofitHelper) {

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
}
