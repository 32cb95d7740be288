/*
 * Callbacks for the language screen: a loading indicator, the loaded settings and the update's
 * result.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.account.ConfigBean

interface LanguageView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun onConfigLoaded(t: ConfigBean?)

    fun onLanguageUpdated(t: BaseResult?)
}
