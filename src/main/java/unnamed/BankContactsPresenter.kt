/*
 * Requests the bank contacts list and deletes a contact by id through the API. Each call runs
 * through RxSchedulers.io() and is registered with addDisposable, so the base class's detachView
 * ends it. Its answer goes to the view's showBankContacts or showBankResult.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BankContacts
import javax.inject.Inject

class BankContactsPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<BankContactsView>(retrofitHelper) {

    fun loadBankContacts() {
        addDisposable(api.getBankContacts().compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BankContacts>(view) {
                    override fun onNext(t: BankContacts) {
                        view.showBankContacts(t)
                    }
                }))
    }

    fun deleteBankContact(id: String) {
        addDisposable(api.deleteBankContact(id).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<BaseResult>(view) {
                    override fun onNext(t: BaseResult) {
                        view.showBankResult(t)
                    }
                }))
    }
}
