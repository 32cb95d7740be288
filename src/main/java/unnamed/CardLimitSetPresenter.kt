package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean
import javax.inject.Inject

/**
 * The card's settings: the online and offline switches and limits. updateCardSetting sends both
 * flags, and the limits with their currencies (empty when only a switch changes).
 */
class CardLimitSetPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<CardTransactionLimitView>(retrofitHelper) {

    fun loadPageText() {
        addDisposable(api.getCardPageText().compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<CardPageTextBean>(view, false) {
                override fun onNext(t: CardPageTextBean) {
                    view.onPageTextLoaded(t)
                }
            }))
    }

    fun loadCardDetail(cardId: String) {
        addDisposable(api.getCardDetail(cardId).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<CardDetailBean>(view) {
                override fun onNext(t: CardDetailBean) {
                    view.onCardDetailLoaded(t)
                }
            }))
    }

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
