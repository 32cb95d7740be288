package unnamed

import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.pfbean.StockKInfoProto
import com.lanlaren.app.model.stock.TimeLineInfoProto

/** The landscape chart screen as StockRepository reports to it. */
interface StockApi : BaseView {
    /** A quote poll's answer. */
    fun onStockInfoResult(result: StockInstInfoResult?)

    /** A time-line poll's answer. */
    fun onTimeLineResult(result: TimeLineInfoProto.TimeLineInfoResult?)

    /** A K-line poll's answer (the newest bars). */
    fun onKLineResult(result: StockKInfoProto.StockKInfoResult?)

    /** A one-shot K-line answer: action 0 a new period, 3 an older page. */
    fun loadKLineData(result: StockKInfoProto.StockKInfoResult?, action: Int)
}
