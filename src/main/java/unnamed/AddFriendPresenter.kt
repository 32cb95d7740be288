/*
 * Sends add-friend and check-friend-by-phone requests through the injected api and hands each
 * response to the view. Both methods follow the same path: show loading, compose the request with
 * RxSchedulers.io(), subscribe an ApiObserver built with the view, and register the subscription
 * through addDisposable. In onNext, loading is hidden before the result is passed on.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BanoCheckFriend
import javax.inject.Inject

class AddFriendPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<AddFriendView>(retrofitHelper) {
    fun addFriend(fuid: String, name: String) {
        // Loading is shown before the request and hidden in onNext. Results reach the view on the
        // main thread (RxSchedulers.io()).
        view.showLoading()
        addDisposable(api.addFriend(fuid, name).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BaseResult>(view) {

                    override fun onNext(t: BaseResult) {
                        view.hideLoading()
                        view.showAddFriendResult(t)
                    }

                }))
    }

    /**
     * This follows the same flow as addFriend, but the request is keyed by a phone number and the
     * result arrives as BanoCheckFriend.
     */
    fun checkFriendByPhone(phone: String) {
        view.showLoading()
        addDisposable(api.checkFriend(phone).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BanoCheckFriend>(view) {
                    override fun onNext(t: BanoCheckFriend) {
                        view.hideLoading()
                        view.showCheckFriendResult(t)
                    }

                }))
    }
}
