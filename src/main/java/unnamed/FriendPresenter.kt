/*
 * Loads the friends list into the view and deletes friends by id. A delete whose result code is 0
 * triggers a fresh load, so the view gets the updated list; any other code passes the result to
 * the view's onError.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BanoFriends
import javax.inject.Inject

class FriendPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<FriendsView>(retrofitHelper) {

    fun load() {
        addDisposable(api.getFriends().compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BanoFriends>(view) {
                    override fun onNext(t: BanoFriends) {
                        view.onFriendsLoaded(t)
                    }
                }))
    }

    /** A deleted friend reloads the list; a refused delete goes to the view's onError. */
    fun deleteFriend(fuid: String) {
        addDisposable(api.deleteFriend(fuid).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BaseResult>(view) {
                    override fun onNext(t: BaseResult) {
                        // Only code 0 counts as success.
                        if (t.code.toInt() == 0) load() else view.onError(t)
                    }
                }))
    }
}
