package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.stock.SelfStockLine
import com.lanlaren.app.model.stock.UserFavoriteStocks

/**
 * The watch list as StockPresenter's view: the favourites (null when the load failed), each
 * quote answer and each sparkline answer.
 */
interface StockDataView : BaseView {
    fun onFavoritesLoaded(data: UserFavoriteStocks?)

    fun onStockInfoLoaded(stockInstInfo: StockInstInfoResult?)

    fun onSelfStockLine(stockLine: SelfStockLine?)
}
