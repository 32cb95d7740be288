package unnamed

import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean
import com.lanlaren.app.model.card.CardSdkSecretBean
import javax.inject.Inject

/**
 * The bank card's detail, the card pages' texts and the wallet SDK's credentials for the card. A
 * failed request reports null, so the screens stop their refresh indicators.
 */
class CardLimitPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<ICardLimitView>(retrofitHelper) {

    fun loadPageText() {
        addDisposable(api.getCardPageText().compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<CardPageTextBean>(view, false) {
                override fun onNext(t: CardPageTextBean) {
                    view.onPageTextLoaded(t)
                }
            }))
    }

    fun loadCardDetail(cardId: String) {
        view.showLoadingView()
        addDisposable(api.getCardDetail(cardId).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<CardDetailBean>(view) {
                override fun onNext(t: CardDetailBean) {
                    view.hideLoadingView()
                    view.onCardDetailLoaded(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onCardDetailLoaded(null)
                }
            }))
    }

    fun getCardSdkSecret(cardId: String, copyCardId: Boolean) {
        addDisposable(api.getCardSdkSecret(cardId).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<CardSdkSecretBean>(view, copyCardId) {
                override fun onNext(t: CardSdkSecretBean) {
                    view.onCardSdkSecret(t, copyCardId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onCardSdkSecret(null, copyCardId)
                }
            }))
    }
}
