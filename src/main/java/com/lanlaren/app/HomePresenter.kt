/*
 * Presenter that fetches home-screen data through the injected API and hands each result to the
 * HomeDataListener view. The home page is loaded once, and its subscription is tracked by
 * addDisposable. The private-message, self-stock-line and stock-instrument streams poll instead:
 * they resubscribe after each completion and after each error, and their Disposables go back to
 * the caller, who must dispose them to stop polling. Stock-instrument responses are decoded
 * through StockInstInfoResult.ADAPTER. For FX codes, the stored symbol's extra spread is then
 * applied to the first instrument in place.
 */
package com.lanlaren.app

import com.lanlaren.app.db.data.SymbolBean
import com.lanlaren.app.model.HomePageBean
import com.lanlaren.app.model.pfbean.StockInstInfo
import com.lanlaren.app.model.pfbean.StockInstInfoResult

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

import unnamed.ApiObserver
import unnamed.BankApiService
import unnamed.BasePresenter
import unnamed.AppConfig
import unnamed.HomeDataListener
import unnamed.IndexCodes
import unnamed.MathUtils
import unnamed.RxSchedulers
import unnamed.StockConstants
import unnamed.StockUtils

class HomePresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<HomeDataListener>(retrofitHelper) {

    /**
     * The loading view is hidden only on success. On error, super.onError runs first and the view
     * then gets null, so onHomePage must accept null.
     */
    fun loadHomePage() {
        view.showLoadingView()
        api.getHomePage(AppConfig.retryCount)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<HomePageBean>(view) {
                override fun onNext(result: HomePageBean) {
                    view.hideLoadingView()
                    view.onHomePage(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onHomePage(null)
                }
            })
            .let { addDisposable(it) }
    }

    /**
     * repeatWhen resubscribes 5 s after each completion and retryWhen 5 s after each error, so
     * this never ends on its own. The returned Disposable is not passed to addDisposable, so the
     * caller owns it.
     */
    fun loadLatestPrivateMessage(): Disposable? {
        val home = api.getHomeLatestPrivateMessage()
        return home
            .compose(RxSchedulers.io())
            .repeatWhen { t -> t.delay(5, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable -> throwableFlowable.delay(5, TimeUnit.SECONDS) }
            .subscribe { view.onLatestPrivateMessage(it) }
    }

    /**
     * Polls with the same 5-second repeat and retry rule as loadLatestPrivateMessage, and the
     * caller again owns the Disposable.
     */
    fun loadSelfStockLine(stockId: String): Disposable? {
        val selfStockLine = api.getSelfStockLine(stockId)
        return selfStockLine
            .compose(RxSchedulers.io())
            .repeatWhen { t -> t.delay(5, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable -> throwableFlowable.delay(5, TimeUnit.SECONDS) }
            .subscribe { view.onSelfStock(it) }
    }

    fun loadStockInstInfo(stockId: String, type: String): Disposable? {
        var str = stockId
        // Ensures the request also covers TITLE_STOCK_ID: "ABC" becomes "ABC," + TITLE_STOCK_ID,
        // while an id that already contains it, in any letter case, is sent unchanged. Decoding
        // still uses the original stockId.
        if (!str.contains(IndexCodes.TITLE_STOCK_ID, ignoreCase = true)) {
            str = str + "," + IndexCodes.TITLE_STOCK_ID
        }
        val stockRequest = api.getStockRequest(
            str,
            type,
            StockConstants.CFD_QUOTATION_DELAY
        )
        // Polls every 3 seconds after completion or error, faster than the other streams.
        val stockInstInfo = stockRequest
            .map { t -> decodeStockInstInfo(stockId, t) }
            .compose(RxSchedulers.io())
            .repeatWhen { t -> t.delay(3, TimeUnit.SECONDS) }
            .retryWhen { throwableFlowable -> throwableFlowable.delay(3, TimeUnit.SECONDS) }
        return stockInstInfo.subscribe { view.onStockInstInfo(it) }
    }

    companion object {
        fun decodeStockInstInfo(
            str: String?,
            it: ResponseBody
        ): StockInstInfoResult {
            // Null or non-FX codes are decoded and returned without any adjustment.
            if (str == null || !StockUtils.isFxCode(str)) {
                return StockInstInfoResult.ADAPTER.decode(it.byteStream())
            }
            val decode: StockInstInfoResult = StockInstInfoResult.ADAPTER.decode(it.byteStream())
            // For FX codes, stock_info must hold at least one entry, or get(0) throws.
            var stockInfo: StockInstInfo = decode.stock_info.get(0)
            // The adjustment mutates stockInfo, the first instrument of decode, in place rather
            // than building a new result.
            MyApplication.instance.database.symbolDao().getSymbol(str)
                .subscribe { symbol -> applySpreadAdjustment(stockInfo, symbol) }
            return decode
        }

        fun applySpreadAdjustment(
            stockInfo: StockInstInfo,
            symbolBean: SymbolBean
        ) {
            // Example: extra_spread 4 gives halfSpread 2; if the price tick for s1 were 0.01,
            // priceTick would be 0.02. The full spread and this offset are both passed on.
            val halfSpread = MathUtils.round(symbolBean.extra_spread / 2)
            val priceTick = halfSpread * StockUtils.getPriceTick(stockInfo.s1)
            StockUtils.applyOffsetToInstInfo(
                stockInfo,
                symbolBean.extra_spread,
                priceTick.toFloat()
            )
        }
    }
}
