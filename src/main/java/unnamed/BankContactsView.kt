/*
 * Contract for a view that receives bank contact data and a generic bank operation result.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BankContacts

interface BankContactsView : BaseView {
    fun showBankContacts(bankContacts: BankContacts?)
    fun showBankResult(bankContacts: BaseResult?)

}
