package unnamed

import com.lanlaren.app.model.BaseResult

/** The card's limit and online/offline screens over CardLimitSetPresenter; null when a request failed. */
interface CardTransactionLimitView : CardPageView {

    fun onSubmitResult(baseResult: BaseResult?)
}
