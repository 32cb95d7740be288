/*
 * Turns trading-screen requests into callbacks on the attached view. Each public method calls one
 * endpoint on api, applies RxSchedulers.io(), and hands the result to a matching view method,
 * often with showProgress before the call and hideProgress on success. Quote and K-line responses
 * come back as raw protobuf bodies that the private parse methods decode. When StockUtils.isFxCode
 * accepts the id, those methods also shift prices by the symbol's extra_spread, which they read
 * from the local symbol database. Four streams poll by resubscribing 3 seconds after each
 * completion or error and return their Disposable to the caller; every other request is passed to
 * addDisposable.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import com.lanlaren.app.MyApplication
import com.lanlaren.app.db.data.SymbolBean
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.openaccount.OpenAccount
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.pfbean.StockKInfoProto
import com.lanlaren.app.model.stock.AccountList
import com.lanlaren.app.model.stock.FavoriteStockINfo
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD
import com.lanlaren.app.model.stock.OrderDetail
import com.lanlaren.app.model.stock.OrdersPreviewBean
import com.lanlaren.app.model.stock.PlaceOrderResult
import com.lanlaren.app.model.stock.RadarTokenBean
import com.lanlaren.app.model.stock.ShowDepthBean
import com.lanlaren.app.model.stock.SingleAccount
import com.lanlaren.app.model.stock.StockCommonTabsBean
import com.lanlaren.app.model.stock.StockTradingButtonInfoBean
import com.lanlaren.app.model.stock.TimeLineInfoProto
import com.lanlaren.app.model.stock.TradeFactors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * view and api come from BasePresenter, which receives the injected BankApiService. The polling
 * methods getStockInstInfo, getStockKInfoWithRetry, getHourLine and previewOrder return the
 * Disposable from subscribe, so the caller must dispose it to stop the loop. One-shot requests are
 * handed to addDisposable instead.
 */
class StockTradingPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<ChartRefreshListener>(retrofitHelper) {

    // 处理 FX 类型的品种信息（加价差）
    private fun parseStockInstInfo(stockId: String, body: okhttp3.ResponseBody): StockInstInfoResult {
        // Only a non-empty stockId that StockUtils.isFxCode accepts gets the spread adjustment;
        // every other id is decoded and returned unchanged by the else branch.
        return if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {
            val result = StockInstInfoResult.ADAPTER.decode(body.byteStream())
            // If the decoded stock_info list is empty, indexing [0] throws, and the error ends
            // this map step. Only this first entry is adjusted.
            val stockInfo = result.stock_info[0]
            
            MyApplication.instance.database.symbolDao().getSymbol(stockId).subscribe { symbolBean: SymbolBean ->
                StockUtils.applyOffsetToInstInfo(
                    stockInfo,
                    symbolBean.extra_spread,
                    (MathUtils.toDouble(symbolBean.extra_spread / 2) * StockUtils.getPriceTick(stockInfo.s1)).toFloat()
                )
            }
            result
        } else {
            StockInstInfoResult.ADAPTER.decode(body.byteStream())
        }
    }

    // 处理 K 线信息（加价差）
    private fun parseStockKInfo(stockId: String, body: okhttp3.ResponseBody): StockKInfoProto.StockKInfoResult {
        // Same gate as parseStockInstInfo: an empty id or a non-FX id skips the database lookup
        // and parses the body as-is.
        return if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {
            val kResp = StockKInfoProto.StockKInfoResult.parseFrom(body.byteStream())
            // The first K-line entry is read only to get the open price for the tick size. An
            // empty kinfoList throws here.
            val kInfo = kResp.kinfoList[0]
            // Both values start at 0 and change only when the getSymbol callback assigns them; the
            // loop below passes whatever they hold at that moment.
            var spread = 0.0f
            var spreadOffset = 0.0f
            
            MyApplication.instance.database.symbolDao().getSymbol(stockId).subscribe { symbolBean: SymbolBean ->
                spread = symbolBean.extra_spread
                // The offset is half the extra spread times the tick of the first entry's open.
                // For example, extra_spread 6 and a tick of 0.5 give (6 / 2) × 0.5 = 1.5.
                spreadOffset = MathUtils.toDouble(spread / 2).toFloat() * StockUtils.getPriceTick(kInfo.open).toFloat()
            }

            // Every entry gets the same spread and offset, even though the tick was taken from the
            // first entry only.
            for (info in kResp.kinfoList) {
                StockUtils.applyOffsetToKInfo(info, spread, spreadOffset)
            }
            kResp
        } else {
            StockKInfoProto.StockKInfoResult.parseFrom(body.byteStream())
        }
    }

    // 处理 K 线信息的重试版本（加价差）
    private fun parseStockKInfoRetry(stockId: String, body: okhttp3.ResponseBody): StockKInfoProto.StockKInfoResult {
        // Same decoding and spread handling as parseStockKInfo. It serves the polling stream in
        // getStockKInfoWithRetry, so it runs again on every 3-second cycle.
        return if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {
            val kResp = StockKInfoProto.StockKInfoResult.parseFrom(body.byteStream())
            val kInfo = kResp.kinfoList[0]
            var spread = 0.0f
            var spreadOffset = 0.0f
            
            MyApplication.instance.database.symbolDao().getSymbol(stockId).subscribe { symbolBean: SymbolBean ->
                spread = symbolBean.extra_spread
                spreadOffset = MathUtils.toDouble(spread / 2).toFloat() * StockUtils.getPriceTick(kInfo.open).toFloat()
            }

            for (info in kResp.kinfoList) {
                StockUtils.applyOffsetToKInfo(info, spread, spreadOffset)
            }
            kResp
        } else {
            StockKInfoProto.StockKInfoResult.parseFrom(body.byteStream())
        }
    }

    // 处理带方向的 K 线信息（加价差）
    private fun parseStockKInfoLine(stockId: String, body: okhttp3.ResponseBody): StockKInfoProto.StockKInfoResult {
        // Same decoding and spread handling as parseStockKInfo. It is used by getStockLine, whose
        // request also carries kStyle.
        return if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {
            val kResp = StockKInfoProto.StockKInfoResult.parseFrom(body.byteStream())
            val kInfo = kResp.kinfoList[0]
            var spread = 0.0f
            var spreadOffset = 0.0f
            
            MyApplication.instance.database.symbolDao().getSymbol(stockId).subscribe { symbolBean: SymbolBean ->
                spread = symbolBean.extra_spread
                spreadOffset = MathUtils.toDouble(spread / 2).toFloat() * StockUtils.getPriceTick(kInfo.open).toFloat()
            }

            for (info in kResp.kinfoList) {
                StockUtils.applyOffsetToKInfo(info, spread, spreadOffset)
            }
            kResp
        } else {
            StockKInfoProto.StockKInfoResult.parseFrom(body.byteStream())
        }
    }

    // Get trade factors for the given account, symbol and exchange (and the order's price, when
    // the caller has one)
    @JvmOverloads
    fun getTradeFactors(accounts: String?, symbol: String?, exchange: String?, price: String? = "") {
        // @JvmOverloads gives Java callers an extra overload without price, which then defaults to
        // "". Progress is shown before the request and hidden only in onNext here.
        view.showProgress()
        addDisposable(
            api.requestTradeFactors(accounts, symbol, exchange, price)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<TradeFactors>(view, false) {
                    override fun onNext(tradeFactors: TradeFactors) {
                        view.hideProgress()
                        view.onTradeFactors(tradeFactors)
                    }
                })
        )
    }

    // Get open account status
    fun getOpenAccount() {
        addDisposable(
            api.openAccountState
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<OpenAccount>(view) {
                    override fun onNext(openAccount: OpenAccount) {
                        view.onOpenAccount(openAccount)
                    }
                })
        )
    }

    // Get radar token
    fun getRadarToken() {
        addDisposable(
            api.radarToken
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<RadarTokenBean>(view) {
                    override fun onNext(radarTokenBean: RadarTokenBean) {
                        view.onRadarToken(radarTokenBean)
                    }
                })
        )
    }

    // Poll stock instrument info every 3 seconds, retrying 3 seconds after an error
    fun getStockInstInfo(stockId: String, type: String) =
        if (TextUtils.isEmpty(stockId)) {
            // An empty stockId returns null and sends no request. Otherwise the returned
            // Disposable is never passed to addDisposable, so polling continues until the caller
            // disposes it. repeatWhen waits 3 seconds after each completed response, so a request
            // that takes 1 second repeats about every 4 seconds. retryWhen resubscribes 3 seconds
            // after an error, so errors never reach the subscriber.
            null
        } else api.getStockRequest(stockId, type, StockConstants.CFD_QUOTATION_DELAY)
            .map { body -> parseStockInstInfo(stockId, body) }
            .compose(RxSchedulers.io())
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable -> throwableFlowable.delay(3, TimeUnit.SECONDS) }
            .subscribe { result: StockInstInfoResult ->
                view.onStockInfo(result)
            }

    // Get stock K-line data with direction
    fun getStockKInfo(stockId: String, type: String, period: String, beginDate: String, endDate: String, direction: Int) {
        // Sends one request and passes direction unchanged to loadKLineData, so the view knows
        // which way to extend the chart. The empty error lambda drops failures without any view
        // callback.
        addDisposable(
            api.getStockLineInit(stockId, type, beginDate, endDate, StockConstants.CFD_QUOTATION_DELAY)
                .map { body -> parseStockKInfo(stockId, body) }
                .compose(RxSchedulers.io())
                .subscribe({ kInfoResult ->
                    view.loadKLineData(kInfoResult, direction)
                }, { })
        )
    }

    // Poll stock K-line data every 3 seconds, retrying 3 seconds after an error
    fun getStockKInfoWithRetry(stockId: String, type: String, period: String, beginDate: String, endDate: String) =
        api.getStockLineInit(stockId, type, beginDate, endDate, StockConstants.CFD_QUOTATION_DELAY)
            .map { body -> parseStockKInfoRetry(stockId, body) }
            .compose(RxSchedulers.io())
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable -> throwableFlowable.delay(3, TimeUnit.SECONDS) }
            .subscribe { kInfoResult: StockKInfoProto.StockKInfoResult ->
                view.onKInfoResult(kInfoResult)
            }

    // Get order detail
    fun getOrderDetail(order_id: String?, account: String?, bundle: Bundle) {
        // With ?. these view calls are skipped when view is null.
        view?.showProgress()
        // The caller's bundle is not read here; it is handed back untouched with the order detail
        // so the view can recover its own context.
        addDisposable(
            api.getStockOrders(order_id, account)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<OrderDetail>(view, false) {
                    override fun onNext(orderDetail: OrderDetail) {
                        view?.hideProgress()
                        view?.onOrderDetail(orderDetail, bundle)
                    }
                })
        )
    }

    // Add favorite stock
    fun addFavoriteStock(stockId: String?) {
        // Success passes the server's BaseResult to onRequestResult; failure passes null, so the
        // view gets a callback either way.
        addDisposable(
            api.addUserFavoriteStock(stockId)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BaseResult>(view) {
                    override fun onNext(baseResult: BaseResult) {
                        view.onRequestResult(baseResult)
                    }

                    // super.onError runs first so the base observer's error handling still applies
                    // before the null result is reported.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onRequestResult(null)
                    }
                })
        )
    }

    // Get stock instrument info (single request)
    fun getStockInstInfoOnce(stockId: String, type: String) {
        // One-shot form of getStockInstInfo with the same parsing and spread handling. There is no
        // empty-id check, and errors are dropped by the empty lambda.
        addDisposable(
            api.getStockRequest(stockId, type, StockConstants.CFD_QUOTATION_DELAY)
                .map { body -> parseStockInstInfo(stockId, body) }
                .compose(RxSchedulers.io())
                .subscribe({ result ->
                    view.onStockInfo(result)
                }, { })
        )
    }

    // Delete favorite stock
    fun deleteFavoriteStock(stockId: String?) {
        // Mirrors addFavoriteStock, but reports through onSubmitResult: the BaseResult on success,
        // null on failure.
        addDisposable(
            api.deleteFavoriteStock(stockId)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BaseResult>(view) {
                    override fun onNext(baseResult: BaseResult) {
                        view.onSubmitResult(baseResult)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onSubmitResult(null)
                    }
                })
        )
    }

    // Check if stock is in favorites
    fun checkFavoriteStock(stockId: String?) {
        // Only a successful response reaches onFavoriteStockInfo; errors are left to ApiObserver.
        addDisposable(
            api.checkFavoriteStock(stockId)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<FavoriteStockINfo>(view, false) {
                    override fun onNext(favoriteStockINfo: FavoriteStockINfo) {
                        view.onFavoriteStockInfo(favoriteStockINfo)
                    }
                })
        )
    }

    // Get stock accounts list
    fun getStockAccounts() {
        // Progress is shown here and hidden in onNext; onError below only delegates to the base
        // observer.
        view.showProgress()
        addDisposable(
            api.stockAccounts
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<AccountList>(view, false) {
                    override fun onNext(accountList: AccountList) {
                        view.hideProgress()
                        view.onAccountList(accountList)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        )
    }

    // Get single account details
    fun getSingleAccount(account: String?) {
        // Same pattern as getStockAccounts: progress before the request, hidden when the
        // SingleAccount arrives.
        view.showProgress()
        addDisposable(
            api.getAssetDetail(account)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<SingleAccount>(view, false) {
                    override fun onNext(accountList: SingleAccount) {
                        view.hideProgress()
                        view.onSingleAccount(accountList)
                    }
                })
        )
    }

    // Poll time-line chart data every 3 seconds, retrying 3 seconds after an error
    fun getHourLine(stockId: String) =
        api.getHourLineRequest(stockId, StockConstants.CFD_QUOTATION_DELAY)
            .map { body: okhttp3.ResponseBody? ->
                body.use { TimeLineInfoProto.TimeLineInfoResult.parseFrom(it?.byteStream()) }
            }
            .compose(RxSchedulers.io())
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable -> throwableFlowable.delay(3, TimeUnit.SECONDS) }
            .subscribe { timeLine ->
                view.onTimeLine(timeLine)
            }

    // Get trading button info for instrument
    fun getStockTradingButtonInfo(symbol: String) {
        // The button info is loaded for the given symbol, and the progress shown here is hidden on
        // success before updateTradingButton runs.
        view.showProgress()
        addDisposable(
            api.getStockTradingButtonInfo(symbol)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<StockTradingButtonInfoBean>(view, false) {
                    override fun onNext(stockTradingButtonInfoBean: StockTradingButtonInfoBean) {
                        view.hideProgress()
                        view.updateTradingButton(stockTradingButtonInfoBean)
                    }
                })
        )
    }

    // Get stock common tabs
    fun getStockCommonTabs(stockId: String?) {
        // The response goes straight to onCommonTabs, with no progress shown or hidden.
        addDisposable(
            api.getStockTypeList(stockId)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<StockCommonTabsBean>(view, false) {
                    override fun onNext(stockCommonTabsBean: StockCommonTabsBean) {
                        view.onCommonTabs(stockCommonTabsBean)
                    }
                })
        )
    }

    // Preview an order; repeats every 3 seconds and, after reporting each error to the view, retries 3 seconds later
    fun previewOrder(
        account: String?,
        symbol: String?,
        instrument_type: Int,
        exchange: String?,
        order_type: Int,
        side: Int,
        qty: String?,
        price: String?,
        client_order_id: String?,
        take_profit: String?,
        stop_loss: String?,
        order_to_close: String?,
        action: String?,
        leverage: String?,
        verify: String?,
        tiered_margin: ArrayList<TradeFactors.Tiered_Margin>?
    ) =
        api.previewOrder(
            account,
            symbol,
            instrument_type,
            exchange,
            order_type,
            side,
            qty,
            price,
            client_order_id,
            take_profit,
            stop_loss,
            order_to_close,
            action,
            leverage,
            verify,
            tiered_margin
        )
            .compose(RxSchedulers.io())
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable ->
                throwableFlowable.doOnNext { e: Throwable ->
                    view.onRequestError(client_order_id, e)
                }.delay(3, TimeUnit.SECONDS)
            }
            .subscribe { ordersPreviewBean: OrdersPreviewBean ->
                view.onOrdersPreview(ordersPreviewBean)
            }

    // Get instrument info for trading
    fun getInstrumentInfo(symbol: String?) {
        // Progress is shown for the instrument lookup and hidden once onInstrumentInfo is about to
        // receive the data.
        view.showProgress()
        addDisposable(
            api.getInstrumentInfo(symbol)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<InstrumentInfoIncludeCFD>(view, false) {
                    override fun onNext(stockTradingButtonInfoBean: InstrumentInfoIncludeCFD) {
                        view.hideProgress()
                        view.onInstrumentInfo(stockTradingButtonInfoBean)
                    }
                })
        )
    }

    // Get stock K-line data with specific parameters
    fun getStockLine(stockId: String, type: String, kStyle: String, beginDate: String, endDate: String, direction: Int) {
        // kStyle is passed to getStockLine, and the body is parsed by parseStockKInfoLine.
        // direction is passed through to loadKLineData, and failures are dropped without any view
        // callback.
        addDisposable(
            api.getStockLine(stockId, type, kStyle, beginDate, endDate, StockConstants.CFD_QUOTATION_DELAY)
                .map { body -> parseStockKInfoLine(stockId, body) }
                .compose(RxSchedulers.io())
                .subscribe({ kInfoResult ->
                    view.loadKLineData(kInfoResult, direction)
                }, { })
        )
    }

    // Place stock order
    fun placeStockOrder(
        accountNo: String?,
        instrument_id: String?,
        instrument_type: Int,
        exchange_id: String?,
        order_type: Int,
        order_side: Int,
        volume: String?,
        price: String?,
        client_order_id: String?,
        take_profit: String?,
        stop_loss: String?,
        order_to_close: String?,
        action: String?,
        leverage: String?,
        preview_id: String?,
        childOrders: ArrayList<TradeFactors.Tiered_Margin>?
    ) {
        // Progress is hidden on each terminal path: onNext, onComplete and onError all call
        // hideProgress.
        view.showProgress()
        addDisposable(
            api.placeStockOrder(
                accountNo,
                instrument_id,
                instrument_type,
                exchange_id,
                order_type,
                order_side,
                volume,
                price,
                client_order_id,
                take_profit,
                stop_loss,
                order_to_close,
                action,
                leverage,
                preview_id,
                childOrders
            )
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<PlaceOrderResult>(view, false) {
                    override fun onNext(placeOrderResult: PlaceOrderResult) {
                        // The flag is set before calling the view, so the later onComplete sees a
                        // result was delivered and does not send the null report.
                        resultDelivered = true
                        view.hideProgress()
                        view.onPlaceOrderResult(
                            accountNo,
                            instrument_id,
                            instrument_type,
                            exchange_id,
                            order_type,
                            order_side,
                            volume,
                            price,
                            client_order_id,
                            take_profit,
                            stop_loss,
                            order_to_close,
                            action,
                            leverage,
                            preview_id,
                            childOrders,
                            placeOrderResult
                        )
                    }

                    // Although it is written below onNext, this property is initialized when the
                    // anonymous observer is built, before any callback can read or set it.
                    private var resultDelivered = false

                    // onComplete reports with a null result only when no result arrived before
                    // it, so a successful order reaches the view once.
                    override fun onComplete() {
                        super.onComplete()
                        view.hideProgress()
                        if (!resultDelivered) view.onPlaceOrderResult(
                            accountNo,
                            instrument_id,
                            instrument_type,
                            exchange_id,
                            order_type,
                            order_side,
                            volume,
                            price,
                            client_order_id,
                            take_profit,
                            stop_loss,
                            order_to_close,
                            action,
                            leverage,
                            preview_id,
                            childOrders,
                            null
                        )
                    }

                    // Failure reports null in place of PlaceOrderResult together with the same
                    // order arguments, so the view can match the failure to its client_order_id.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.hideProgress()
                        view.onPlaceOrderResult(
                            accountNo,
                            instrument_id,
                            instrument_type,
                            exchange_id,
                            order_type,
                            order_side,
                            volume,
                            price,
                            client_order_id,
                            take_profit,
                            stop_loss,
                            order_to_close,
                            action,
                            leverage,
                            preview_id,
                            childOrders,
                            null
                        )
                    }
                })
        )
    }

    // Whether the trade ticket shows the 5-level depth for the instrument; only the ticket (a
    // TradeView) asks
    fun requestDepthSetting(symbol: String?) {
        addDisposable(
            api.getDepthSetting(symbol)
                .compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<ShowDepthBean>(view, false) {
                    // The cast throws ClassCastException if the attached view is not a TradeView;
                    // any other view type must not call this method.
                    override fun onNext(showDepthBean: ShowDepthBean) {
                        (view as TradeView).onDepthData(showDepthBean)
                    }
                })
        )
    }
}
