package com.lanlaren.app

import com.lanlaren.app.db.data.SymbolBean
import com.lanlaren.app.model.HomePageBean
import com.lanlaren.app.model.pfbean.StockInstInfo
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.setting.PrivateMessageUnread

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.ResponseBody

import unnamed.ApiObserver
import unnamed.BankApiService
import unnamed.BasePresenter
import unnamed.DeviceInfo
import unnamed.HomeDataListener
import unnamed.IndexCodes
import unnamed.MathUtils
import unnamed.RxSchedulers
import unnamed.StockConstants
import unnamed.StockUtils
import unnamed.p13

class HomePresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<HomeDataListener>(retrofitHelper) {

    fun loadHomePage() {
        mView.showLoadingView()
        api.getHomePage(DeviceInfo.retryCount)
            .f(RxSchedulers.ioToMain())
            .Y(object : ApiObserver<HomePageBean>(mView) {
                override fun onNext(result: HomePageBean) {
                    // The loading view is removed before the page is delivered.
                    mView.hideLoadingView()
                    mView.onHomePage(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The view still receives a null page on error, so it can leave its loading
                    // state after the base observer has handled the error.
                    mView.onHomePage(null)
                }
            })
            .let { addDisposable(it) }
    }

    fun loadLatestPrivateMessage(): p13? {
        val home = api.getHomeLatestPrivateMessage()
        return home
            .f(RxSchedulers.ioToMain())
            .P { t -> t.i(5, TimeUnit.SECONDS) }
            .Q { throwableFlowable -> throwableFlowable.i(5, TimeUnit.SECONDS) }
            .S { mView.onLatestPrivateMessage(it) }
    }

    fun loadSelfStockLine(stockId: String): p13? {
        val selfStockLine = api.getSelfStockLine(stockId)
        return selfStockLine
            .f(RxSchedulers.ioToMain())
            .P { t -> t.i(5, TimeUnit.SECONDS) }
            .Q { throwableFlowable -> throwableFlowable.i(5, TimeUnit.SECONDS) }
            .S { mView.onSelfStock(it) }
    }

    fun loadStockInstInfo(stockId: String, type: String): p13? {
        var str = stockId
        // stockId may already be a comma-separated list. The title stock is appended only when it
        // is absent, compared case-insensitively, so "X" becomes "X," + TITLE_STOCK_ID and the id
        // never appears twice.
        if (!str.contains(IndexCodes.TITLE_STOCK_ID, ignoreCase = true)) {
            str = str + "," + IndexCodes.TITLE_STOCK_ID
        }
        val stockRequest = api.getStockRequest(
            str,
            type,
            StockConstants.CFD_QUOTATION_DELAY
        )
        val stockInstInfo = stockRequest
            .F { t -> decodeStockInstInfo(stockId, t) }
            .f(RxSchedulers.ioToMain())
            .P { t -> t.i(3, TimeUnit.SECONDS) }
            .Q { throwableFlowable -> throwableFlowable.i(3, TimeUnit.SECONDS) }
        return stockInstInfo.S { mView.onStockInstInfo(it) }
    }

    fun loadPrivateMessageUnread() {
        api.getPrivateMessageUnread()
            .f(RxSchedulers.ioToMain())
            .Y(object : ApiObserver<PrivateMessageUnread>(mView) {
                override fun onNext(t: PrivateMessageUnread) {
                    mView.onPrivateMessageUnread(t)
                }
            })
            .let { addDisposable(it) }
    }

    companion object {
        fun decodeStockInstInfo(
            str: String?,
            it: ResponseBody
        ): StockInstInfoResult {
            // A null or non-FX id is decoded as is. Only FX codes get the spread adjustment from
            // the stored symbol.
            if (str == null || !StockUtils.isFxCode(str)) {
                return StockInstInfoResult.ADAPTER.decode(it.byteStream())
            }
            val decode: StockInstInfoResult = StockInstInfoResult.ADAPTER.decode(it.byteStream())
            // Only the first stock_info entry is adjusted. An empty list throws here.
            var stockInfo: StockInstInfo = decode.stock_info.get(0)
            MyApplication.instance.database.symbolDao().getSymbol(str)
                .S { symbol -> applySpreadAdjustment(stockInfo, symbol) }
            return decode
        }

        fun applySpreadAdjustment(
            stockInfo: StockInstInfo,
            symbolBean: SymbolBean
        ) {
            // Half of extra_spread is rounded and then scaled by the tick of s1. For example, a
            // spread of 4 with a tick of 0.01 gives 2 × 0.01 = 0.02.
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
