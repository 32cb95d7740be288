/*
 * Loads one page of a card group's cards and reports a card as read. Each request is composed with
 * RxSchedulers.io() and kept through addDisposable, and its result goes to the view's matching
 * callback.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.stock.GetlabelCardinfoBean
import javax.inject.Inject

class CardGroupDetailsPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<CardGroupDetailsView>(retrofitHelper) {

    /** One page (0 first) of the group's cards. */
    fun loadCardList(groupId: String, page: Int, pageSize: Int) {
        addDisposable(api.getCardGroupCards(groupId, page, pageSize).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<GetlabelCardinfoBean>(view) {
                    override fun onNext(t: GetlabelCardinfoBean) {
                        view.showCardList(t)
                    }
                }))
    }

    /** Tells the bank the card was read, which counts it. */
    fun reportRead(cardId: String?) {
        // A null cardId is sent as an empty string rather than null.
        addDisposable(api.reportCardRead(cardId ?: "").compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BaseResult>(view, false) {
                    override fun onNext(t: BaseResult) {
                        view.onReadCountResult(t)
                    }
                }))
    }
}
