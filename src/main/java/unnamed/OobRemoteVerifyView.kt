package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.card.OobDetailsResult

/** The remote approval page over OobRemoteVerifyPresenter; null when a request failed. */
interface OobRemoteVerifyView : BaseView {

    fun showDetail(t: OobDetailsResult?)

    fun onActionResult(t: BaseResult?)
}
