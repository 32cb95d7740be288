package unnamed

/**
 * What every screen offers its presenter and the observers: error messages and the loading
 * overlay. Screens with their own loading dialog add showLoading/hideLoading in their view.
 */
interface BaseView {

    fun showErrorMessage(msg: Int)

    fun showErrorSnackbar(type: Int, msg: String)

    fun showLoadingView()

    fun hideProgressView()

    fun hideLoadingView()

    fun onRetry()
}
