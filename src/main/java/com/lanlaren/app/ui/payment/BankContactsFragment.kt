/*
 * Lists the user's bank contacts in a RecyclerView under a refresh layout. The presenter is asked
 * to load them on creation and on each pull. Every load answer builds a fresh adapter whose
 * right-menu tap sends that contact's id for deletion, and each delete answer starts another load.
 */
package com.lanlaren.app.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BankContacts
import com.lanlaren.app.model.pay.BankContactsBean
import unnamed.BankContactsPresenter
import unnamed.BankContactsView
import unnamed.BanoaccountLayoutBinding
import unnamed.BaseBindingFragment
import unnamed.ViewIds
import unnamed.viewBinding

/**
 * The bank-contacts payee list: pull to reload; a row's right menu deletes the contact.
 */
class BankContactsFragment : BaseBindingFragment<BankContactsPresenter>(), BankContactsView {

    val binding: BanoaccountLayoutBinding by viewBinding(BanoaccountLayoutBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshListener { presenter.loadBankContacts() }
        presenter.loadBankContacts()
    }

    override fun showBankContacts(bankContacts: BankContacts?) {
        // The refresh indicator stops first, whether or not data came, so a pull never keeps
        // spinning.
        binding.refreshLayout.finishRefresh()
        // A null answer or a null contact list falls back to an empty list, which clears the rows.
        val adapter = BankContactsAdapter(bankContacts?.data?.contacts ?: ArrayList())
        adapter.setOnSwipeClickListener(object : BankContactsAdapter.OnRightMenuClickListener {
            override fun onRightMenuClick(position: Int, view: View) {
                // The contact comes from the tag stored on the menu view under that id, not from
                // the position argument.
                val contact = view.getTag(ViewIds.support_swipe_right_menu) as BankContactsBean
                presenter.deleteBankContact(contact.id)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    /** A delete's answer: the list reloads either way, so it shows what the bank holds. */
    override fun showBankResult(bankContacts: BaseResult?) {
        presenter.loadBankContacts()
    }
}
