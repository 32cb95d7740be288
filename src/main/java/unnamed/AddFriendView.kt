/*
 * Callbacks for a screen that adds friends and checks them: it shows and hides a loading state,
 * then gets each call's result, which may be null.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BanoCheckFriend

interface AddFriendView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showAddFriendResult(t: BaseResult?)

    fun showCheckFriendResult(t: BanoCheckFriend?)
}
