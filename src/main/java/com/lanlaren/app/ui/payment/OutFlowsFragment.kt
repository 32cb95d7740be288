/*
 * Shows the out-flows of one currency in a list with pull-to-refresh and load-more; newInstance
 * passes the currency code as a fragment argument. First pages are requested with an empty cursor,
 * and later pages with the id of the last record shown. The presenter answers through
 * onOutFlowsLoaded, whose isLoadMore flag decides whether the page is appended to the current
 * adapter or replaces it with a new adapter. Tapping a record posts an OutFlowSelectedEvent
 * carrying it on the default EventBus. Without a currency code no load is requested.
 */
package com.lanlaren.app.ui.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlaren.app.databinding.OutFlowsLayoutBinding
import com.lanlaren.app.model.flows.OutFlowBean
import com.lanlaren.app.model.flows.OutFlowsResult
import unnamed.BaseBindingFragment
import org.greenrobot.eventbus.EventBus
import unnamed.ListUtils
import unnamed.OutFlowSelectedEvent
import unnamed.OutFlowsPresenter
import unnamed.OutFlowsView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.viewBinding

class OutFlowsFragment : BaseBindingFragment<OutFlowsPresenter>(), OutFlowsView {
    val binding by viewBinding(OutFlowsLayoutBinding::inflate)
    private var currencyCode: String? = null

    companion object {
        /**
         * The code is stored under currency_code and read back in onCreate.
         */
        fun newInstance(currencyCode: String): OutFlowsFragment {
            val fragment = OutFlowsFragment()
            val bundle = Bundle()
            bundle.putString("currency_code", currencyCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reloads from the first page, using an empty cursor. Load-more is switched off here and
     * switched on again when the first-page result arrives.
     */
    private fun onRefresh(it: RefreshLayout) {
        if (currencyCode != null) {
            presenter.loadOutFlows(currencyCode, "", false)
            binding.refreshLayout.setEnableLoadMore(false)
            // Hides the empty view while the first page reloads.
            binding.emptyView.setEmptyVisible(false)
        }
    }

    private fun onLoadMore(it: RefreshLayout) {
        // The cursor for the next page is the id of the last record in the current adapter.
        val adapter = binding.recyclerView.adapter as OutFlowAdapter?
        val lastOutFlow = adapter?.lastOutFlow
        if (lastOutFlow != null) {
            // A last record with an empty id is taken as the end of the data: load-more is marked
            // as having no more data and the empty view is shown.
            if (TextUtils.isEmpty(lastOutFlow.id)) {
                binding.emptyView.setEmptyVisible(true)
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            }
            if (currencyCode != null) {
                presenter.loadOutFlows(currencyCode, lastOutFlow.id, true)
                return
            }
        }
        // Reached when there is no adapter, the list is empty or there is no currency code; it
        // stops the load-more indicator without requesting anything.
        binding.refreshLayout.finishLoadMore()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        if (currencyCode != null) {
            // Lazy loading also requests the first page with an empty cursor.
            presenter.loadOutFlows(currencyCode, "", false)
        }
    }

    override fun onOutFlowsLoaded(outFlowsResult: OutFlowsResult?, isLoadMore: Boolean) {
        if (isLoadMore) {
            // The load-more indicator stops first. A null result or null data appends nothing and
            // leaves load-more enabled.
            binding.refreshLayout.finishLoadMore()
            val adapter = binding.recyclerView.adapter
            if (adapter != null) {
                (adapter as OutFlowAdapter).appendOutFlows(if (outFlowsResult == null || outFlowsResult.data == null) null else outFlowsResult.data!!.flows)
            }
            // An empty page that did arrive marks the end of the data.
            if (outFlowsResult != null && outFlowsResult.data != null && ListUtils.isEmpty(outFlowsResult.data!!.flows)) {
                binding.emptyView.setEmptyVisible(true)
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            return
        }

        // 下拉刷新
        binding.refreshLayout.finishRefresh()
        // Re-enables load-more, which onRefresh turned off while the first page was loading.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishLoadMore()
        // A new adapter replaces the old one, so a refresh drops every page loaded before it.
        val adapter =
            OutFlowAdapter(if (outFlowsResult == null || outFlowsResult.data == null) null else outFlowsResult.data!!.flows)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OutFlowAdapter.OnItemClickListener {
            override fun onItemClick(outFlow: OutFlowBean?) {
                // Null records are not posted.
                if (outFlow != null) {
                    val eventBus: EventBus? = EventBus.getDefault()
                    eventBus?.post(OutFlowSelectedEvent(outFlow))
                }
            }
        })
    }

    override fun onVisible() {
        super.onVisible()
        // Page start and end tracking follow the fragment's visibility.
        onPageStart()
    }

    override fun onInvisible() {
        super.onInvisible()
        onPageEnd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key leaves currencyCode null, which disables every load.
        if (arguments != null) {
            currencyCode = arguments?.getString("currency_code")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLazyLoadEnabled(true)
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Both callbacks ignore the RefreshLayout they receive and work on the binding's own
        // views.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMore(refreshLayout)
        }
        // Requests the first page once the list and the refresh callbacks are set up.
        if (currencyCode != null) {
            presenter.loadOutFlows(currencyCode, "", false)
        }
    }
}
