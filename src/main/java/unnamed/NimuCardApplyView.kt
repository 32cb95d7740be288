package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.AddressDetailsResult
import com.lanlaren.app.model.nimucard.SearchAddressResult
import com.lanlaren.app.model.nimucard.VirtualCardAboutInfoResult

/** The prepaid card application's form steps (1 and 2). */
interface NimuCardApplyView : BaseView {

    /** Builds the loading surface; the presenter calls it before each load. */
    fun showLoading()

    fun onApplyInfoResult(result: VirtualCardAboutInfoResult?)

    fun onSaveResult(result: BaseResult?)

    /** The load answered code 0: the form shows. */
    fun onApplySuccess() {}

    /** The load answered another code. */
    fun onApplyFailed() {}

    /** The load answered no forms at all. */
    fun onEmptyShown() {}

    /** A load or a save did not reach the server or got no answer. */
    fun onRequestError() {}

    fun showAddressSuggestions(suggestions: SearchAddressResult?) {}

    fun fillAddressDetails(data: AddressDetailsResult?) {}
}
