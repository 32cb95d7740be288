/*
 * Loads a remote approval request and submits the user's answer through the bank API. Each call
 * runs on the io scheduler and is tracked with addDisposable. Both calls show the loading view
 * first. On success they hide it and hand the result over; on error ApiObserver's handling runs,
 * then the view gets null.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.card.OobDetailsResult
import javax.inject.Inject

/** A remote approval request (out of band): its detail and options, and the option chosen. */
class OobRemoteVerifyPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<OobRemoteVerifyView>(retrofitHelper) {

    fun loadDetail(id: String) {
        view.showLoadingView()
        addDisposable(api.getOobDetail(id).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<OobDetailsResult>(view) {
                override fun onNext(t: OobDetailsResult) {
                    view.hideLoadingView()
                    view.showDetail(t)
                }

                // super.onError runs first so ApiObserver's own failure handling applies, then
                // showDetail gets null so the page can show the failed load.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showDetail(null)
                }
            }))
    }

    fun submitAction(id: String, action: String) {
        view.showLoadingView()
        addDisposable(api.submitOobAction(id, action).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.hideLoadingView()
                    view.onActionResult(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onActionResult(null)
                }
            }))
    }
}
