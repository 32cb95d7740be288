package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult

/** The prepaid card's screens: details, freeze, limits, security and settings. */
interface NimuCardDetailsView : BaseView {

    fun onCardDetailsLoaded(result: NimuCardDetailsResult?)

    /** Around the details' load. */
    fun startLoading() {}

    fun stopLoading() {}

    fun showLoading()

    fun hideLoading()

    fun onFreezeUpdated(result: BaseResult?, value: String) {}

    /** success: the server took the new limit (code 0). */
    fun onLimitUpdated(result: BaseResult?, success: Boolean) {}

    fun onSettingUpdated(rsp: BaseResult?, value: String) {}

    fun onCardClosed(rsp: BaseResult?) {}
}
