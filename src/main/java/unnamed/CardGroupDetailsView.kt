/*
 * Receives CardGroupDetailsPresenter's card page and its read-report result, each possibly null.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.stock.GetlabelCardinfoBean

interface CardGroupDetailsView : BaseView {

    fun showCardList(getlabelCardinfoBean: GetlabelCardinfoBean?)

    fun onReadCountResult(baseResult: BaseResult?)
}
