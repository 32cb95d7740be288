/*
 * Loads the prepaid card's details and sends its changes: freeze, limit, settings and closing. The
 * card loaded last is also stored in NimuCardManager. The freeze, limit and setting results each
 * go to their own view callback. A failed close reloads the details. Requests run through
 * ApiObserver on RxSchedulers.io() and are tied to the presenter through addDisposable.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import com.lanlaren.app.ui.nium.NimuCardManager
import javax.inject.Inject

/** The prepaid card's details and the changes its screens make: freeze, limit, switches, close. */
class NimuCardDetailsPresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<NimuCardDetailsView>(retrofitHelper) {

    /**
     * The loading dialog shows until the answer. The loaded card also becomes NimuCardManager's,
     * which the next card screen shows first.
     */
    fun loadCardDetails(cardId: String) {
        view.showLoading()
        // Both loading indicators start here; doFinally stops them in reverse order on success,
        // error or disposal.
        view.startLoading()
        addDisposable(api.getNimuCardDetails(cardId).compose(RxSchedulers.io())
            .doFinally {
                view.stopLoading()
                view.hideLoading()
            }
            .subscribeWith(object : ApiObserver<NimuCardDetailsResult>(view) {
                override fun onNext(t: NimuCardDetailsResult) {
                    if (t.code == 0 && t.data != null) {
                        // Only a successful answer with data replaces the stored card; a failed
                        // one leaves the previous card in place.
                        NimuCardManager.setCardData(t.data)
                    } else if (!t.msg.isNullOrEmpty()) {
                        view.showErrorSnackbar(2, t.msg)
                    }
                    // The view gets the result whether it succeeded or not.
                    view.onCardDetailsLoaded(t)
                }
            }))
    }

    fun updateFreeze(cardId: String, value: String) {
        addDisposable(api.updateNimuCardFreeze(cardId, value).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    // The requested value is passed back with the result, whatever its code, so
                    // the view can match the answer to the change it asked for.
                    view.onFreezeUpdated(t, value)
                }
            }))
    }

    /** withLoading: the loading dialog shows until the answer. */
    fun setLimit(cardId: String, type: String, amount: String, withLoading: Boolean) {
        // Shown only when asked for; doFinally hides it under the same condition, so the show and
        // hide stay paired.
        if (withLoading) view.showLoading()
        addDisposable(api.setNimuCardLimit(cardId, type, amount).compose(RxSchedulers.io())
            .doFinally { if (withLoading) view.hideLoading() }
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    if (t.code != 0 && !t.msg.isNullOrEmpty()) {
                        view.showErrorSnackbar(2, t.msg)
                    }
                    // The flag is true only for code 0; a failure message is shown above it only
                    // when the message is not empty.
                    view.onLimitUpdated(t, t.code == 0)
                }
            }))
    }

    fun updateSetting(cardId: String, key: String, value: String) {
        addDisposable(api.updateNimuCardSetting(cardId, key, value).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    // As with freeze, the requested value comes back beside the result.
                    view.onSettingUpdated(t, value)
                }
            }))
    }

    fun closeCard(cardId: String) {
        addDisposable(api.closeNimuCard(cardId).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    if (t.code == 0) {
                        // Only a successful close reaches the view's callback.
                        view.onCardClosed(t)
                    } else {
                        view.showErrorSnackbar(2, t.msg)
                        // After a failed close, the details reload with the loading dialog,
                        // updating the screen and NimuCardManager's card.
                        loadCardDetails(cardId)
                    }
                }
            }))
    }
}
