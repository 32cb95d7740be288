package unnamed

import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoSubmitBean
import javax.inject.Inject

/** The steps of opening an account (document type, date of birth, names): load and submit. */
class AoStepPresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<AoStepView>(retrofitHelper) {

    fun loadStep(step: String) {
        addDisposable(api.getAccountStep(step).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<AoStepAccountBean>(view) {
                override fun onNext(t: AoStepAccountBean) {
                    view.onAccountLoaded(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onRequestError()
                }
            }))
    }

    /** A step of one value: it goes as the step's "value". */
    fun submitStep(step: String, value: String) {
        submit(step, mapOf("value" to value))
    }

    fun submitName(step: String, lastName: String, firstName: String, midName: String, title: String) {
        submit(step, mapOf("last_name" to lastName, "first_name" to firstName, "mid_name" to midName, "title" to title))
    }

    /** Code 0 moves on (onSubmitResult); another code shows its message and resets the screen. */
    private fun submit(step: String, fields: Map<String, String>) {
        addDisposable(api.submitAccountStep(step, fields).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<AoSubmitBean>(view) {
                override fun onNext(t: AoSubmitBean) {
                    view.onCommitReset()
                    if (t.code == 0) {
                        view.onSubmitResult(t)
                    } else {
                        view.showErrorSnackbar(2, t.msg)
                        view.onStateReset()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onCommitReset()
                    view.onRequestError()
                }
            }))
    }
}
