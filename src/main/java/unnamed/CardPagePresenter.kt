package unnamed

import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean

/** A bank card screen, as CardPagePresenter reports the card and the pages' texts to it. */
interface CardPageView : BaseView {

    fun onCardDetailLoaded(bean: CardDetailBean?)

    fun onPageTextLoaded(bean: CardPageTextBean?)
}

/**
 * What the bank card screens' presenters share: the card pages' texts and the card's detail. A
 * failed detail request reports null.
 */
open class CardPagePresenter<V : CardPageView>(retrofitHelper: BankApiService) : BasePresenter<V>(retrofitHelper) {

    fun loadPageText() {
        addDisposable(api.getCardPageText().compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<CardPageTextBean>(view, false) {
                override fun onNext(t: CardPageTextBean) {
                    view.onPageTextLoaded(t)
                }
            }))
    }

    open fun loadCardDetail(cardId: String) {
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
}
