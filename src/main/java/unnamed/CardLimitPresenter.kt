package unnamed

import com.lanlaren.app.model.card.CardSdkSecretBean
import javax.inject.Inject

/**
 * The bank card's detail, the card pages' texts and the wallet SDK's credentials for the card. A
 * failed request reports null, so the screens stop their refresh indicators.
 */
class CardLimitPresenter @Inject constructor(retrofitHelper: BankApiService) : CardPagePresenter<ICardLimitView>(retrofitHelper) {

    override fun loadCardDetail(cardId: String) {
        view.showLoadingView()
        super.loadCardDetail(cardId)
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
