/*
 * Defines the callbacks through which the stock detail screen receives its presenter's results:
 * progress on and off, loaded data such as K-line, time-line, account and instrument results,
 * order preview and placement outcomes, and request errors. The view implements these, and the
 * presenter decides when and on which thread each one is called.
 */
package unnamed

import android.os.Bundle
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
import com.lanlaren.app.model.stock.SingleAccount
import com.lanlaren.app.model.stock.StockCommonTabsBean
import com.lanlaren.app.model.stock.StockTradingButtonInfoBean
import com.lanlaren.app.model.stock.TimeLineInfoProto
import com.lanlaren.app.model.stock.TradeFactors

/** The stock detail screen as StockTradingPresenter reports to it. */
interface ChartRefreshListener : BaseView {

    fun showProgress()

    fun hideProgress()

    fun onTradeFactors(tradeFactors: TradeFactors)

    fun onOpenAccount(openAccount: OpenAccount)

    fun onRadarToken(radarTokenBean: RadarTokenBean)

    fun onStockInfo(stockInstInfoResult: StockInstInfoResult)

    /**
     * type is passed through with the result; nothing in this file fixes its values.
     */
    fun loadKLineData(result: StockKInfoProto.StockKInfoResult, type: Int)

    fun onKInfoResult(result: StockKInfoProto.StockKInfoResult)

    fun onOrderDetail(orderDetail: OrderDetail, args: Bundle)

    /**
     * baseResult is nullable, so implementations must handle a null result.
     */
    fun onRequestResult(baseResult: BaseResult?)

    /**
     * baseResult is nullable here as well.
     */
    fun onSubmitResult(baseResult: BaseResult?)

    fun onFavoriteStockInfo(favoriteStockINfo: FavoriteStockINfo)

    fun onAccountList(list: AccountList)

    fun onSingleAccount(singleAccount: SingleAccount)

    fun onTimeLine(timeLineInfo: TimeLineInfoProto.TimeLineInfoResult)

    fun updateTradingButton(buttonInfoBean: StockTradingButtonInfoBean)

    fun onCommonTabs(stockCommonTabsBean: StockCommonTabsBean)

    /**
     * s is nullable and e is the failure itself, so an implementation can fall back to e when s is
     * null.
     */
    fun onRequestError(s: String?, e: Throwable)

    fun onOrdersPreview(response: OrdersPreviewBean)

    fun onInstrumentInfo(bean: InstrumentInfoIncludeCFD)

    /**
     * The order's inputs come back together with the result. Every String parameter, tieredMargin
     * and bean are nullable, while riskCheckPassed, quantity and timeInForce are plain ints and
     * cannot be null.
     */
    fun onPlaceOrderResult(
        orderType: String?, priceType: String?, riskCheckPassed: Int, traderSide: String?, quantity: Int,
        timeInForce: Int, price: String?, extOrderid: String?, concordNo: String?, stopProfit: String?,
        stopLoss: String?, callbackPrice: String?, totalOfFractions: String?, totalOfDollar: String?,
        fractionsTag: String?, tieredMargin: ArrayList<TradeFactors.Tiered_Margin>?, bean: PlaceOrderResult?
    )
}
