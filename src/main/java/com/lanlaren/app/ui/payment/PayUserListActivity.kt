/*
 * Hosts two payee pages, friends and bank contacts, in a tab strip bound to a ViewPager. It opens
 * the tab named by the routed type, and the add icon leads to the add screen matching the page
 * shown.
 */
package com.lanlaren.app.ui.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BaseActivity
import unnamed.Navigator
import unnamed.PayUserBinding
import unnamed.StringIds
import unnamed.viewBinding

/**
 * Whom to pay: the payee lists in tabs, friends and bank contacts. The add icon adds a payee of
 * the tab shown.
 */
@Route(path = "/app/whotopay")
class PayUserListActivity : BaseActivity() {

    val binding: PayUserBinding by viewBinding(PayUserBinding::inflate)

    /** The tab shown first: 0 friends, 1 bank contacts. */
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    override val layoutResId: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.collText.setText(StringIds.pay_to_user_title)
        val titles = arrayOf(getString(R.string.pay_tab_friends), getString(R.string.pay_tab_bank_contacts))
        val pages = arrayListOf<Fragment>(BanoFriendFragment(), BankContactsFragment())
        binding.tabLayout.setViewPager(binding.viewPager, titles, this, pages)
        // Any type other than 1, including none passed, opens the friends tab.
        binding.tabLayout.setCurrentTab(if (type == 1) 1 else 0)
        binding.addPayIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v === binding.addPayIcon) {
            // The choice follows the page shown at tap time, not the routed type: after a swipe to
            // bank contacts, the icon opens the add-bank page.
            if (binding.viewPager.currentItem == 0) Navigator.openAddBanoFriend() else Navigator.openAddBankPage()
        }
    }
}
