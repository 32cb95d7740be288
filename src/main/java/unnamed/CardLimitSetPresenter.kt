package unnamed

import com.lanlaren.app.model.BaseResult
import javax.inject.Inject

/**
 * The card's settings: the online and offline switches and limits. updateCardSetting sends both
 * flags, and the limits with their currencies (empty when only a switch changes).
 */
class CardLimitSetPresenter @Inject constructor(retrofitHelper: BankApiService) : CardPagePresenter<CardTransactionLimitView>(retrofitHelper) {

    fun updateCardSetting(
        cardId: String, online: Boolean, offline: Boolean, onlineCurrency: String, offlineCurrency: String,
        onlineLimit: String, offlineLimit: String
    ) {
        view.showLoadingView()
        addDisposable(api.updateCardSetting(cardId, online, offline, onlineCurrency, offlineCurrency, onlineLimit, offlineLimit)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.hideLoadingView()
                    view.onSubmitResult(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onSubmitResult(null)
                }
            }))
    }
}
