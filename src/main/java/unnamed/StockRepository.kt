/*
 * Fetches time-line, quote and K-line data through api and hands each decoded protobuf result to a
 * view callback. Every response body is parsed inside map. For ids that StockUtils.isFxCode
 * accepts, a spread offset built from the row that symbolDao().getSymbol returns is applied to the
 * decoded bars or quote before delivery. The polling methods resubscribe three seconds after each
 * completion or error and return their Disposable to the caller. The one-shot K-line loads
 * register theirs with addDisposable instead.
 */
package unnamed

import android.text.TextUtils
import com.lanlaren.app.MyApplication
import com.lanlaren.app.db.data.SymbolBean
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.pfbean.StockKInfoProto
import com.lanlaren.app.model.stock.TimeLineInfoProto
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.ResponseBody

class StockRepository @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<StockApi?>(retrofitHelper) {


    /**
     * 轮询获取分时数据
     */
    fun fetchHourLine(stockId: String): Disposable? {
        // The Disposable is returned rather than passed to addDisposable, so polling runs until
        // the caller disposes it. repeatWhen resubscribes 3 seconds after each completion and
        // retryWhen 3 seconds after each error, so errors never reach this subscriber.
        return api.getHourLineRequest(stockId, StockConstants.CFD_QUOTATION_DELAY)
            .map { stock: ResponseBody? ->
                TimeLineInfoProto.TimeLineInfoResult.parseFrom(
                    stock?.byteStream()
                )
            }
            .compose(RxSchedulers.io()).repeatWhen {
                it.delay(3, TimeUnit.SECONDS)
            }.retryWhen {
                it.delay(3, TimeUnit.SECONDS)
            }
            .subscribe { result ->
                view?.onTimeLineResult(result)
            }
    }


    /**
     * 获取k线，并按方向回调
     */
    fun fetchKLineMore(
        stockId: String,
        type: String,
        b: String,
        n: String,
        a: String,
        direction: Int
    ) {
        // Sends b together with n and a, and passes the page to loadKLineData with the caller's
        // direction unchanged. It runs once, and any parse or lookup failure ends in the handler
        // that only prints the stack trace.
        val disposable = api.getStockLine(
            stockId,
            type,
            b,
            n,
            a,
            StockConstants.CFD_QUOTATION_DELAY
        )
            .map(
                { stockKInfoResult: ResponseBody? ->
                    if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {
                        val resultDTO =
                            StockKInfoProto.StockKInfoResult.parseFrom(stockKInfoResult!!.byteStream())
                        // Throws if the server returns no bars, which map turns into an error for
                        // the printStackTrace handler. Only the first bar's open price picks the
                        // price tick used for every bar.
                        var kInfo = resultDTO.kinfoList[0]
                        var start = 0f
                        var end = 0f
                        // start is extra_spread. end is half of extra_spread multiplied by the price
                        // tick. If getSymbol emits no
                        // row, every bar is offset with 0 and 0.
                        MyApplication.instance.database.symbolDao().getSymbol(stockId)
                            .subscribe { symbolBean: SymbolBean ->
                                start = symbolBean.extra_spread
                                // For example, extra_spread 4 and a price tick of 0.01 give start
                                // 4 and end 4 / 2 * 0.01 = 0.02. The Float to Double to Float
                                // round trip leaves the value unchanged.
                                end =
                                    ((start / 2).toDouble()
                                        .toFloat() * StockUtils.getPriceTick(kInfo.open).toFloat())
                            }
                        // The return value of applyOffsetToKInfo is not used, so the offset
                        // reaches the returned resultDTO only through changes made to each info
                        // object.
                        for (info in resultDTO.kinfoList) {
                            StockUtils.applyOffsetToKInfo(info, start, end)
                        }
                        return@map resultDTO
                    } else {
                        // Non-FX ids and an empty id are returned as parsed, with no offset.
                        return@map StockKInfoProto.StockKInfoResult.parseFrom(stockKInfoResult!!.byteStream())
                    }
                }
            )
            .compose(RxSchedulers.io())
            .subscribe({ stockKInfoResult: StockKInfoProto.StockKInfoResult? ->
                view?.loadKLineData(
                    stockKInfoResult,
                    direction
                )
            }, { throwable: Throwable -> throwable.printStackTrace() })
        // Registers this one-shot request with the presenter's disposables, since the method
        // returns nothing the caller could dispose.
        addDisposable(disposable)
    }

    /**
     * 轮询获取行情信息
     */
    fun fetchStockInfo(stockId: String, type: String): Disposable? {
        // An empty id starts no request and returns null, so callers must accept a null
        // Disposable.
        return if (TextUtils.isEmpty(stockId)) {
            null
        } else api.getStockRequest(stockId, type, StockConstants.CFD_QUOTATION_DELAY)
            .map { stockKInfoResult ->
                if (stockId != null && StockUtils.isFxCode(
                        stockId
                    )
                ) {
                    // Decoded with ADAPTER.decode rather than parseFrom. An empty stock_info list
                    // fails here, and retryWhen then tries again 3 seconds later.
                    val `val` = StockInstInfoResult.ADAPTER.decode(stockKInfoResult.byteStream())
                    var inst = `val`.stock_info[0]
                    MyApplication.instance.database.symbolDao().getSymbol(stockId).subscribe {
                        // Here end is extra_spread / 2 times the price tick of inst.s1, computed
                        // in Double. For example, extra_spread 2 with tick 0.5 gives 1 * 0.5 =
                        // 0.5. Only the first stock_info entry is offset.
                        StockUtils.applyOffsetToInstInfo(
                            inst,
                            it.extra_spread,
                            ((it.extra_spread / 2).toDouble() * StockUtils.getPriceTick(inst.s1)).toFloat()
                        )
                    }

                    return@map `val`
                } else {
                    return@map StockInstInfoResult.ADAPTER.decode(stockKInfoResult.byteStream())
                }
            }
            .compose(RxSchedulers.io()).repeatWhen {
                it.delay(3, TimeUnit.SECONDS)
            }.retryWhen {
                it.delay(3, TimeUnit.SECONDS)
            }
            .subscribe { stockKInfoResult: StockInstInfoResult? ->
                view?.onStockInfoResult(stockKInfoResult)
            }
    }


    /**
     * 初始化时获取k线，不传入参数b
     */
    fun fetchKLineLatest(
        stockId: String,
        type: String,
        b: String,
        n: String,
        a: String,
        direction: Int
    ) {
        val disposable = api.getStockLineInit(
            stockId, type, n, a, StockConstants.CFD_QUOTATION_DELAY
        )
            .map(
                { stockKInfoResult: ResponseBody? ->
                    if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {

                        val resultDTO =
                            StockKInfoProto.StockKInfoResult.parseFrom(stockKInfoResult!!.byteStream())
                        // Same offset steps as fetchKLineMore: the first bar's open sets the tick
                        // for all bars, and an empty bar list fails into the printStackTrace
                        // handler.
                        var kInfo = resultDTO.kinfoList[0]
                        var start = 0f
                        var end = 0f
                        MyApplication.instance.database.symbolDao().getSymbol(stockId)
                            .subscribe { symbolBean: SymbolBean ->
                                start = symbolBean.extra_spread
                                end =
                                    ((start / 2).toDouble()
                                        .toFloat() * StockUtils.getPriceTick(kInfo.open).toFloat())
                            }
                        for (info in resultDTO.kinfoList) {
                            StockUtils.applyOffsetToKInfo(info, start, end)
                        }
                        return@map resultDTO
                    } else {
                        val resultDTO =
                            StockKInfoProto.StockKInfoResult.parseFrom(stockKInfoResult!!.byteStream())
                        return@map resultDTO
                    }
                }
            )
            .compose(RxSchedulers.io())
            .subscribe({ stockKInfoResult: StockKInfoProto.StockKInfoResult? ->
                view?.loadKLineData(
                    stockKInfoResult,
                    direction
                )
            }, { throwable: Throwable -> throwable.printStackTrace() })
        addDisposable(disposable)
    }

    /**
     * Polling form of fetchKLineLatest. It sends the same request without b and applies the same
     * FX offset, but delivers results to onKLineResult and repeats 3 seconds after each completion
     * or error. The caller owns the returned Disposable, because it is not passed to
     * addDisposable.
     */
    fun fetchKLine(
        stockId: String,
        type: String,
        b: String,
        n: String,
        a: String
    ): Disposable? {
        return api.getStockLineInit(
            stockId, type, n, a, StockConstants.CFD_QUOTATION_DELAY
        )
            .map(
                { stockKInfoResult: ResponseBody? ->
                    if (!TextUtils.isEmpty(stockId) && StockUtils.isFxCode(stockId)) {

                        val resultDTO =
                            StockKInfoProto.StockKInfoResult.parseFrom(stockKInfoResult!!.byteStream())
                        var kInfo = resultDTO.kinfoList[0]
                        var start = 0f
                        var end = 0f
                        MyApplication.instance.database.symbolDao().getSymbol(stockId)
                            .subscribe { symbolBean: SymbolBean ->
                                start = symbolBean.extra_spread
                                end =
                                    ((start / 2).toDouble()
                                        .toFloat() * StockUtils.getPriceTick(kInfo.open).toFloat())
                            }
                        // Every bar gets one shared start and end, taken from the first bar's open
                        // price.
                        for (info in resultDTO.kinfoList) {
                            StockUtils.applyOffsetToKInfo(info, start, end)
                        }
                        return@map resultDTO
                    } else {
                        val resultDTO =
                            StockKInfoProto.StockKInfoResult.parseFrom(stockKInfoResult!!.byteStream())
                        return@map resultDTO

                    }
                }
            )
            .compose(RxSchedulers.io())
            .repeatWhen {
                it.delay(3, TimeUnit.SECONDS)
            }
            .retryWhen {
                it.delay(3, TimeUnit.SECONDS)
            }
            .subscribe { stockKInfoResult: StockKInfoProto.StockKInfoResult? ->
                view?.onKLineResult(
                    stockKInfoResult
                )
            }
    }
}
