package unnamed

import com.lanlaren.app.model.card.CardSdkSecretBean

/**
 * The card screens over CardLimitPresenter (detail, menu). Each result is null when its request
 * failed.
 */
interface ICardLimitView : CardPageView {

    fun showLoading()

    fun hideLoading()

    /** The wallet SDK's credentials for the card; copyCardId is the value the request was made with. */
    fun onCardSdkSecret(bean: CardSdkSecretBean?, copyCardId: Boolean)
}
