/*
 * Loads and saves the card application's form steps and serves step 2's address lookup. Each
 * request goes through ApiObserver on RxSchedulers.io() and is added with addDisposable, so it
 * ends with the presenter. The load and the save also call onRequestError when a request fails.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.AddressDetailsResult
import com.lanlaren.app.model.nimucard.SearchAddressResult
import com.lanlaren.app.model.nimucard.VirtualCardAboutInfoResult
import javax.inject.Inject

/** The prepaid card application's forms (steps 1 and 2) and step 2's address search. */
class NimuCardApplyPresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<NimuCardApplyView>(retrofitHelper) {

    fun loadApplyInfo(cardId: String) {
        // Only the view's loading state is set here; nothing in this presenter clears it.
        view.showLoading()
        addDisposable(api.getCardApplyInfo(cardId).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<VirtualCardAboutInfoResult>(view) {
                override fun onNext(t: VirtualCardAboutInfoResult) {
                    // Exactly one state callback fires: a non-zero code wins even when data is
                    // present, and code 0 with null data counts as empty.
                    when {
                        t.code != 0 -> view.onApplyFailed()
                        t.data == null -> view.onEmptyShown()
                        else -> view.onApplySuccess()
                    }
                    // The full result follows the state callback in every case.
                    view.onApplyInfoResult(t)
                }

                override fun onError(e: Throwable) {
                    // Keeps ApiObserver's own error report, then lets the form react.
                    super.onError(e)
                    view.onRequestError()
                }
            }))
    }

    /** fields holds "step" and the form's values by field name. */
    fun saveApplyInfo(cardId: String, fields: Map<String, String>) {
        addDisposable(api.saveCardApplyInfo(cardId, fields).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    // Every code is passed on; the view decides what a failed save shows.
                    view.onSaveResult(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onRequestError()
                }
            }))
    }

    /** Errors of the typing-driven search are not shown: the next keystroke searches again. */
    fun searchAddress(keyword: String) {
        addDisposable(api.searchAddress(keyword).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<SearchAddressResult>(view, false) {
                override fun onNext(t: SearchAddressResult) {
                    view.showAddressSuggestions(t)
                }
            }))
    }

    fun loadAddressDetails(id: String) {
        addDisposable(api.getAddressDetails(id).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<AddressDetailsResult>(view) {
                override fun onNext(t: AddressDetailsResult) {
                    // The chosen suggestion's id is resolved into the full address that fills the
                    // form.
                    view.fillAddressDetails(t)
                }
            }))
    }
}
