/*
 * Shows one card transaction. The card id and order number from the intent are handed to the view
 * model in initData. Whenever its detail LiveData emits, the header fields are filled and the
 * extension rows are submitted to a list adapter. Pull-to-refresh simply repeats initData, and the
 * same observer stops the refresh indicator, so a reload ends only when new detail arrives.
 */
package com.lorrabex.sdk.card.ui

import com.lanlaren.app.R

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrabex.sdk.core.ui.BaseActivity
import unnamed.ExtensionsAdapter
import unnamed.TransactionDetailBinding
import unnamed.ViewModelFactoryProvider
import unnamed.TransactionDetailViewModel

internal class TransactionDetailActivity : BaseActivity<TransactionDetailBinding, TransactionDetailViewModel>() {
    
    private lateinit var extensionsAdapter: ExtensionsAdapter
    
    companion object {
        private const val EXTRA_CARD_ID = "extra_card_id"
        private const val EXTRA_ORDER_NO = "extra_order_no"
    }
    override fun inflateBinding(): TransactionDetailBinding =
        TransactionDetailBinding.inflate(layoutInflater)

    override fun createViewModel(): TransactionDetailViewModel {
        val factory = ViewModelFactoryProvider.createFactory(this)
        return ViewModelProvider(this, factory)[TransactionDetailViewModel::class.java]
    }
    /**
     * Nothing is loaded unless both extras are present; the keys must match those written by the
     * history screen.
     */
    override fun initData() {
        val cardId = intent.getStringExtra(EXTRA_CARD_ID)
        val orderNo = intent.getStringExtra(EXTRA_ORDER_NO)
        
        if (cardId != null && orderNo != null) {
            viewModel.loadDetail(cardId, orderNo)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {

        setupUI()
        setupObservers()
    }
    private fun setupUI() {
        // 设置返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }
        
        // 初始化 Adapter
        extensionsAdapter = ExtensionsAdapter()
        
        // 设置 RecyclerView
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.cardsdk_divider)!!
        // Zero insets on every side, so the divider spans the full row width.
        val insetDivider = InsetDrawable(dividerDrawable, 0, 0, 0, 0)
        
        // Draws the divider between rows of the vertical list.
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(insetDivider)
        
        binding.extensionsList.apply {
            layoutManager = LinearLayoutManager(this@TransactionDetailActivity)
            adapter = extensionsAdapter
            addItemDecoration(dividerItemDecoration)
        }
        
        // 设置下拉刷新
        binding.swipeRefresh.setOnRefreshListener {
            // Re-reads the same extras, so a refresh reloads the same transaction.
            initData()
        }
    }
    
    /**
     * Title, payment method and amount are shown as received, with no formatting; submitList hands
     * the extension rows to the adapter.
     */
    private fun setupObservers() {
        // 观察详情数据
        viewModel.detail.observe(this) { detail ->
            // 停止刷新动画
            binding.swipeRefresh.isRefreshing = false
            
            // 更新标题
            binding.title.text = detail.title
            
            // 更新支付方式
            binding.paymentMethod.text = detail.payment_method
            
            // 更新金额
            binding.amount.text = detail.amount
            
            // 更新列表
            extensionsAdapter.submitList(detail.extensions)
        }
    }
}
