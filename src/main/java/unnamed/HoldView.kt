package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.PlaceOrderResult
import com.lanlaren.app.model.stock.TradeFactors
import com.lanlaren.app.model.trade.Portfolio

/** The positions list (HkHoldFragment), as HoldPresenter reports to it. */
interface HoldView : BaseView {

    fun onDataRefreshed()

    fun onPortfolioLoaded(portfolio: Portfolio?)

    /** The order's arguments as placeOrder sent them, with the server's answer (null on error). */
    fun onPlaceOrderResult(
        account: String?, symbol: String?, instrumentType: Int, exchange: String?, isFx: Int, side: Int,
        qty: String?, price: String?, remark: String?, orderType: String?, priceType: String?, stopLoss: String?,
        takeProfit: String?, validity: String?, confirmFlag: String?, tiers: ArrayList<TradeFactors.Tiered_Margin>?,
        result: PlaceOrderResult?
    )

    fun onResultMessage(result: BaseResult?)

    fun onStockInfoLoaded(result: StockInstInfoResult?)

    fun requestHoldList()

    fun cancelHoldRequest()
}
