/*
 * Hosts DiscoveryFragment under a fixed title taken from string resource title_3. The title bar is
 * shown, its right button is hidden, and the back button closes the screen.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BaseActivity
import com.lanlaren.app.databinding.ActivityDynamicMainBinding

import unnamed.CommonUtils
import unnamed.DiscoveryFragment
import unnamed.viewBinding

@Route(path = "/app/discovery")
class DynamicMainActivity : BaseActivity() {

    val binding: ActivityDynamicMainBinding by viewBinding(ActivityDynamicMainBinding::inflate)

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override val layoutResId: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleLayout.visibility = View.VISIBLE
        findViewById<TextView>(R.id.activity_title).text = getString(R.string.title_3)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_right_layout).visibility = View.GONE
        // The content of this screen lives in DiscoveryFragment, placed in R.id.container.
        val fragment = DiscoveryFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // super.onClick has already run at this point, so the fast-click check only throttles the
        // back button's finish.
        if (CommonUtils.isFastClick()) {
            return
        }
        val id = v?.id
        if (id == R.id.btn_back) {
            finish()
        }
    }

    companion object
}
