/*
 * Lists discovery items for one id and level in a RecyclerView, with the route title in the title
 * bar. Each answer from the presenter builds a new adapter, so every load, refresh or retry
 * replaces the whole list rather than adding to it. A failed load shows the error view, and
 * loadData repeats the request.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityDynamicMoreBinding
import com.lanlaren.app.model.stock.AdvBean
import com.lanlaren.app.model.stock.DiscoveryItemBean

import unnamed.CommonUtils
import unnamed.DiscoveryItemAdapter
import unnamed.DynamicMorePresenter
import unnamed.DynamicMoreView
import unnamed.viewBinding

@Route(path = "/app/dynamic_more")
class DynamicMoreActivity : BasePresenterActivity<DynamicMorePresenter>(), DynamicMoreView {

    val binding: ActivityDynamicMoreBinding by viewBinding(ActivityDynamicMoreBinding::inflate)

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "level")
    @JvmField
    var level: String = ""

    @Autowired(name = "id")
    @JvmField
    var id: String = ""

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh indicator ends right after the request is sent, not when items arrive.
        // Load-more is switched off, and no load-more listener is set here.
        binding.refreshLayout.setOnRefreshListener {
            presenter.loadItems(id, level)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableLoadMore(false)
        }
        val manager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(manager)
        findViewById<TextView>(R.id.activity_title).text = title
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_right_layout).visibility = View.GONE
        presenter.loadItems(id, level)
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        showError()
    }

    override fun loadData() {
        super.loadData()
        presenter.loadItems(id, level)
    }

    override fun showItems(t: DiscoveryItemBean?) {
        // A null bean passes null data to the adapter.
        val adapter = DiscoveryItemAdapter(this, t?.data)
        binding.recyclerView.setAdapter(adapter)
    }

    override fun showAdv(t: AdvBean?) {
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (CommonUtils.isFastClick()) {
            return
        }
        // This local id hides the route field id inside onClick.
        val id = v?.id
        if (id == R.id.btn_back) {
            finish()
        }
    }

    companion object
}
