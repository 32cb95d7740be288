package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD
import com.lanlaren.app.model.stock.PlaceOrderResult
import com.lanlaren.app.model.stock.TradeFactors
import com.lanlaren.app.model.trade.HoldListBean

/** One position's screen (Mt4HoldDetailsActivity), as HoldDetailsPresenter reports to it. */
interface HoldDetailsView : BaseView {

    fun onHoldDetails(holdListBean: HoldListBean?)

    fun onInstrumentInfo(instrumentInfoIncludeCFD: InstrumentInfoIncludeCFD?)

    fun onModifyOrderResult(baseResult: BaseResult?)

    fun onStockInstInfo(stockInstInfoResult: StockInstInfoResult?)

    /** The order's arguments as placeOrder sent them, with the server's answer (null on error). */
    fun onPlaceOrderResult(
        tradeAccount: String?, tradeSymbol: String?, instrumentType: Int, exchange: String?, oddLot: Int, tradeSide: Int,
        tradeQty: String?, price: String?, requestOrderId: String?, stopLoss: String?, takeProfit: String?,
        closeOrderId: String?, positionEffect: String?, remark: String?, confirmFlag: String?,
        tieredMargins: ArrayList<TradeFactors.Tiered_Margin>?, result: PlaceOrderResult?
    )
}
