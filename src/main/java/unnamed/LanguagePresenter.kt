/*
 * Sends two API requests, a config fetch and a language upload, and passes each result to the
 * view. Each call runs through the RxSchedulers.io() transformer and is registered with
 * addDisposable. changeLanguage shows the loading state before the request and hides it in onNext.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.account.ConfigBean
import javax.inject.Inject

class LanguagePresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<LanguageView>(retrofitHelper) {

    fun loadConfig() {
        addDisposable(api.getConfig().compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<ConfigBean>(view) {
                override fun onNext(t: ConfigBean) {
                    view.onConfigLoaded(t)
                }
            }))
    }

    fun changeLanguage(language: String) {
        view.showLoading()
        addDisposable(api.uploadLanguage(language).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    // The loading state is hidden only in onNext; any other outcome is left to
                    // ApiObserver.
                    view.hideLoading()
                    view.onLanguageUpdated(t)
                }
            }))

    }

}
