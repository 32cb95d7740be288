/*
 * Lists a card's transactions. initView reads the card id, wires the list, its adapter and a
 * scroll listener, and observes the view model. initData and pull-to-refresh both request
 * transactions with a true flag. Each non-empty emission replaces the adapter's items wholesale
 * and redraws the list, and tapping a row opens the detail screen with that row's card id and
 * order number. Errors only stop the refresh indicator.
 */
package com.lorrabex.sdk.card.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrabex.sdk.card.model.TransactionItem
import com.lorrabex.sdk.core.ui.BaseActivity
import unnamed.TransactionHistoryBinding
import unnamed.ViewModelFactoryProvider
import unnamed.TransactionHistoryViewModel
import unnamed.TransactionListAdapter
import unnamed.TransactionScrollListener

internal class TransactionHistoryActivity : BaseActivity<TransactionHistoryBinding, TransactionHistoryViewModel>() {

    override fun inflateBinding(): TransactionHistoryBinding =
        TransactionHistoryBinding.inflate(layoutInflater)

    override fun createViewModel(): TransactionHistoryViewModel {
        val factory = ViewModelFactoryProvider.createFactory(this)
        return ViewModelProvider(this, factory)[TransactionHistoryViewModel::class.java]
    }
    private lateinit var adapter: TransactionListAdapter
    /**
     * Set in initView; initData reads it, so the first request uses the intent's id only if
     * initView has already run.
     */
    var cardId: String = ""
    
    companion object {
        private const val EXTRA_CARD_ID = "extra_card_id"
    }

    override fun initView(savedInstanceState: Bundle?) {
        cardId = intent.getStringExtra(EXTRA_CARD_ID) ?: ""
        
        // 设置返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }
        
        // 初始化 Adapter（带点击监听器）
        adapter = TransactionListAdapter(emptyList()) { transaction ->
            navigateToDetail(transaction)
        }
        
        // 设置 RecyclerView
        binding.transactionList.apply {
            layoutManager = LinearLayoutManager(this@TransactionHistoryActivity)
            adapter = this@TransactionHistoryActivity.adapter
            addOnScrollListener(TransactionScrollListener(this@TransactionHistoryActivity))
        }
        
        // 设置下拉刷新
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadTransactions(cardId, true)
        }
        
        setupObservers()
    }
    
    override fun initData() {
        viewModel.loadTransactions(cardId, true)
    }
    fun setupObservers() {
        viewModel.transactions.observe(this) { transactions ->
            // 停止刷新动画
            binding.swipeRefresh.isRefreshing = false

            // An empty or null result hides the list only when nothing has been shown yet, so an
            // empty result after earlier data keeps the existing rows visible.
            if (transactions.isNullOrEmpty()) {
                // 只有在没有数据时才显示空状态
                if (adapter.items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.transactionList.visibility = View.GONE
                }
            } else {
                // 有数据时隐藏空状态
                binding.emptyView.visibility = View.GONE
                binding.transactionList.visibility = View.VISIBLE
                // 更新 Adapter 数据
                adapter.items = transactions
                // The whole list is redrawn because the item list is replaced rather than diffed.
                adapter.notifyDataSetChanged()
            }
        }

        // The message itself is not shown here.
        viewModel.errorMessage.observe(this) { message ->
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun navigateToDetail(transaction: TransactionItem) {
        val cardId = transaction.card_id
        val orderNo = transaction.order_no

        val intent = Intent(this, TransactionDetailActivity::class.java).apply {
            putExtra(EXTRA_CARD_ID, cardId)
            // Both keys must match the strings TransactionDetailActivity reads, or it loads
            // nothing.
            putExtra("extra_order_no", orderNo)
        }
        startActivity(intent)
    }
}
