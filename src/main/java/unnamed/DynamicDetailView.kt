package unnamed

import com.lanlaren.app.model.stock.DynamicDetailBean

/**
 * Callbacks from DynamicDetailPresenter: the loaded detail, or a failed load.
 */
interface DynamicDetailView : BaseView {

    fun showDetail(detailBean: DynamicDetailBean?)

    fun onLoadFailed()
}
