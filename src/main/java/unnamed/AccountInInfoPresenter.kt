/*
 * Requests one deposit account through api, passes the subscription to addDisposable and reports
 * the answer to the view.
 */
package unnamed

import com.lanlaren.app.model.account.SavingAccountDetailsBean
import javax.inject.Inject

/** A deposit account's details for AccountInInfoActivity. */
class AccountInInfoPresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<AccountInInfoView>(retrofitHelper) {

    fun loadAccount(accountId: String) {
        addDisposable(api.getDepositAccount(accountId).compose(RxSchedulers.io()).subscribeWith(
            object : ApiObserver<SavingAccountDetailsBean>(view) {
                override fun onNext(t: SavingAccountDetailsBean) {
                    // Code 0 means loaded; any other code shows the answer's msg through
                    // showErrorSnackbar with 2 as its first argument.
                    if (t.code == 0) {
                        view.onAccountLoaded(t)
                    } else {
                        view.showErrorSnackbar(2, t.msg)
                    }
                }
            }))
    }
}
