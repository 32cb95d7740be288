package unnamed

import com.lanlaren.app.model.BaseResult

/**
 * Each result is null when its request failed.
 */
interface BankValidationView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showVerifyResult(t: BaseResult?)

    fun showSubmitResult(t: BaseResult?)

    fun showCheckResult(t: BaseResult?)
}
