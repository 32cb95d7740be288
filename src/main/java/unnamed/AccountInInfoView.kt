/*
 * Receives the account details once the presenter gets code 0.
 */
package unnamed

import com.lanlaren.app.model.account.SavingAccountDetailsBean

interface AccountInInfoView : BaseView {

    fun onAccountLoaded(bean: SavingAccountDetailsBean)
}
