package unnamed

import com.lanlaren.app.model.UserInfoResult
import com.lanlaren.app.model.openaccount.OpenAccount
import com.lanlaren.app.model.upload.UploadFileBean
import com.lanlaren.app.model.upload.UploadImageBean

/** The web container as its JS bridge presenter sees it. */
interface WebJsView : BaseView {

    fun showProgress()

    fun hideProgress()

    /** The page's system_share: the text to share. */
    fun showMessage(shareContent: String?)

    fun showImageUploaded(data: UploadImageBean?, context: String?)

    fun showFileUploaded(data: UploadFileBean?, context: String?)

    fun showUploadError(uploadMsg: String?)

    fun showOpenAccount(account: OpenAccount?)

    fun showUserInfo(accountInfo: UserInfoResult?)

    fun setLoadingVisible(show: Boolean)
}
