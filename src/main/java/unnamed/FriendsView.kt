package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BanoFriends

/**
 * Callbacks from FriendPresenter: a loaded list, or a refused delete's result.
 */
interface FriendsView : BaseView {

    fun onFriendsLoaded(banoFriends: BanoFriends?)

    fun onError(baseResult: BaseResult?)
}
