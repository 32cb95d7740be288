package unnamed

import com.lanlaren.app.model.trade.Portfolio

/** Hears each portfolio that the positions list loads. */
interface PositionsListener {

    fun onPortfolioUpdated(portfolio: Portfolio)
}
