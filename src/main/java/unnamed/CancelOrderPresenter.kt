package unnamed

import com.lanlaren.app.model.BaseResult

/** A screen of pending orders, as CancelOrderPresenter reports a cancel to it. */
interface CancelOrderView : BaseView {

    fun onCancelResult(result: BaseResult?)
}

/** What the pending order screens' presenters share: cancelling an order. */
open class CancelOrderPresenter<V : CancelOrderView>(retrofitHelper: BankApiService) : BasePresenter<V>(retrofitHelper) {

    fun cancelOrder(account: String?, orderId: String?, instrumentType: String?) {
        addDisposable(api.cancelOrder(account, orderId, instrumentType).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    view.onCancelResult(t)
                }
            }))
    }
}
