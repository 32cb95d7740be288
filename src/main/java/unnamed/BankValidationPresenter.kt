/*
 * Runs three security-code API calls on behalf of a BankValidationView: verifying identity before
 * a change, setting a new code, and checking a code's format. Each method builds an observable
 * from api and moves it onto RxSchedulers.io(). It then subscribes with an ApiObserver bound to
 * the view and registers the subscription through addDisposable. On success the view's loading is
 * hidden and it receives the BaseResult. On error it receives null before the base observer's own
 * error handling runs.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import javax.inject.Inject

class BankValidationPresenter @Inject constructor(
    retrofitHelper: BankApiService
) : BasePresenter<BankValidationView>(retrofitHelper) {

    /**
     * Passes the code, validate_type and birth unchanged to verifySecurityCodeForModify, and
     * reports the outcome to showVerifyResult.
     */
    fun verifyIdentity(security_code: String?, validate_type: String, birth: String?) {
        val observable = api.verifySecurityCodeForModify(security_code, validate_type, birth)
            .compose(RxSchedulers.io())
        addDisposable(observable.subscribeWith(object : ApiObserver<BaseResult>(view) {
            override fun onNext(t: BaseResult) {
                view?.hideLoading()
                view?.showVerifyResult(t)
            }

            // A null result is how the view learns the call failed; super.onError then hands the
            // throwable to ApiObserver.
            override fun onError(e: Throwable) {
                view?.hideLoading()
                view?.showVerifyResult(null)
                super.onError(e)
            }
        }))
    }

    fun submitSecurityCode(security_code: String?) {
        // Loading is shown before the request is sent, and both callbacks hide it again.
        view?.showLoading()
        val observable = api.setSecurityCode(security_code)
            .compose(RxSchedulers.io())
        addDisposable(observable.subscribeWith(object : ApiObserver<BaseResult>(view) {
            override fun onNext(t: BaseResult) {
                view?.hideLoading()
                view?.showSubmitResult(t)
            }

            override fun onError(e: Throwable) {
                view?.hideLoading()
                view?.showSubmitResult(null)
                super.onError(e)
            }
        }))
    }

    /**
     * This checks the code's format and reports to showCheckResult, passing null on failure.
     */
    fun checkSecurityCode(security_code: String?) {
        val observable = api.checkSecurityCodeFormat(security_code)
            .compose(RxSchedulers.io())
        addDisposable(observable.subscribeWith(object : ApiObserver<BaseResult>(view) {
            override fun onNext(t: BaseResult) {
                view?.hideLoading()
                view?.showCheckResult(t)
            }

            override fun onError(e: Throwable) {
                view?.hideLoading()
                view?.showCheckResult(null)
                super.onError(e)
            }
        }))
    }

}
