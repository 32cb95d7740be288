package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.account.ConfigBean
import javax.inject.Inject

class LanguagePresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<LanguageView>(retrofitHelper) {

    /**
     * No loading indicator is shown here, unlike changeLanguage.
     */
    fun loadConfig() {
        addDisposable(api.getConfig().f(ot9.a.e()).Y(
            object : BaseObserver<ConfigBean>(view) {
                override fun onNext(t: ConfigBean) {
                    view.onConfigLoaded(t)
                }
            }) as p13)
    }

    fun changeLanguage(language: String) {
        // Only onNext below calls hideLoading, so the indicator is hidden here only after a
        // successful upload.
        view.showLoading()
        addDisposable(api.uploadLanguage(language).f(ot9.a.c()).Y(
            object : BaseObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.hideLoading()
                    view.onLanguageUpdated(t)
                }
            }) as p13)

    }

}
