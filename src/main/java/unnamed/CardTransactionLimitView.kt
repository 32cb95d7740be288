package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean

/** The card's limit and online/offline screens over CardLimitSetPresenter; null when a request failed. */
interface CardTransactionLimitView : BaseView {

    fun onCardDetailLoaded(cardDetailResult: CardDetailBean?)

    fun onPageTextLoaded(cardPageTextBean: CardPageTextBean?)

    fun onSubmitResult(baseResult: BaseResult?)
}
