/*
 * Shows one deposit account. On creation it asks the presenter for the account named by the routed
 * account_id. When the presenter answers, it puts an AccountInfoFragment with that account's
 * fields into the container.
 */
package com.lanlaren.app.ui.account

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.account.SavingAccountDetailsBean
import unnamed.AccountInInfoPresenter
import unnamed.AccountInInfoView

/** A deposit account's details: the fields of its first deposit method, in AccountInfoFragment. */
@Route(path = "/app/deposit_account_detail")
class AccountInInfoActivity : BasePresenterActivity<AccountInInfoPresenter>(), AccountInInfoView {

    @JvmField
    @Autowired(name = "account_id")
    var accountId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_account_in_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadAccount(accountId)
    }

    override fun onAccountLoaded(bean: SavingAccountDetailsBean) {
        // An account with no methods yields an empty field list, so the fragment still appears,
        // only empty.
        val fields = bean.data.methods.firstOrNull()?.fields ?: ArrayList()
        // Replace swaps out any earlier fragment instead of stacking a second one. Allowing state
        // loss lets an answer that arrives after state is saved still commit.
        supportFragmentManager.beginTransaction()
            .replace(R.id.account_info_container, AccountInfoFragment.newInstance(fields))
            .commitAllowingStateLoss()
    }
}
