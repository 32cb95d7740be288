/*
 * Shows the user's cards in a swipeable pager, with the selected card's balance, allowed actions
 * and recent transactions below it. Data comes from CardViewModel LiveData streams that are
 * observed in setupObservers, and the screen reads back whichever card is currently on the pager
 * page. Freeze and unfreeze go straight to the view model after a confirm dialog. Terminate and
 * card info first request an OTP, open OtpVerificationActivity through otpVerifyLauncher, and then
 * act on the returned code. pendingAction carries the chosen action across that round trip and is
 * saved in instance state so it survives recreation.
 */
package com.lorrabex.sdk.card.ui

import com.lanlaren.app.R

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import com.lorrabex.sdk.card.model.CardDetail
import com.lorrabex.sdk.card.model.TransactionItem
import com.lorrabex.sdk.core.ui.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ActionListAdapter
import unnamed.CardActionItem
import unnamed.CardDetailBinding
import unnamed.CardListBinding
import unnamed.CardPageChangeCallback
import unnamed.CardPagerAdapter
import unnamed.CardPagerTouchListener
import unnamed.CardViewModel
import unnamed.TransactionListAdapter
import unnamed.ViewModelFactoryProvider

/**
 * Binding and view model are supplied through BaseActivity's inflateBinding and createViewModel
 * hooks, and its initView and initData hooks drive the setup below.
 */
class CardListActivity : BaseActivity<CardListBinding, CardViewModel>() {

    /**
     * Holds both the card list and a per-card detail map, and serves as the single source for
     * "which card is current" together with viewPager.currentItem.
     */
    lateinit var cardAdapter: CardPagerAdapter
    private lateinit var actionAdapter: ActionListAdapter
    private lateinit var transactionAdapter: TransactionListAdapter

    // 记录每张卡的余额显示状态
    val cardEyeStates = mutableMapOf<String, Boolean>()
    /**
     * One flag shared by all cards, not per card, so toggling it on one card also reveals the
     * balance when the user swipes to another.
     */
    var isEyeOpen = false // 当前余额显示状态
    /**
     * Action code ("TERMINATE", "INFO", etc.) waiting for the OTP screen to return; it is null
     * when no OTP round trip is in progress.
     */
    private var pendingAction: String? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val otpVerifyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A null OTP, or a result other than RESULT_OK, skips every branch below, so the
                // action is silently dropped.
                val otp = result.data?.getStringExtra("extra_otp")
                // The action is applied to the card shown now, not to the card captured when the
                // OTP was requested, so swiping during verification changes the target.
                val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem)
                val cardId = card?.id
                if (cardId != null) {
                    // An unknown or null pendingAction matches no branch and does nothing.
                    when (pendingAction) {
                        "FREEZE" -> {
                            if (otp != null) {
                                viewModel.freezeCard(cardId)
                            }
                        }
                        "TERMINATE" -> {
                            if (otp != null) {
                                viewModel.terminateCard(cardId)
                            }
                        }
                        "UNFREEZE" -> {
                            if (otp != null) {
                                viewModel.unfreezeCard(cardId)
                            }
                        }
                        "INFO" -> {
                            if (otp != null) {
                                viewModel.fetchCardDetail(cardId, otp)
                            }
                        }
                    }
                }
            }
            // Cleared on every result, including cancel, so a later OTP result can't replay an old
            // action.
            pendingAction = null
        }

    override fun inflateBinding(): CardListBinding {
        return CardListBinding.inflate(layoutInflater)
    }

    /**
     * The factory from ViewModelFactoryProvider builds CardViewModel, and ViewModelProvider keeps
     * the same instance across configuration changes.
     */
    override fun createViewModel(): CardViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactoryProvider.createFactory(this)
        )[CardViewModel::class.java]
    }

    /**
     * Order matters: setupCardViewPager must run before setupObservers and the click handlers,
     * because they all read the lateinit cardAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Restores the action chosen before a recreation, so the OTP result callback can still act
        // on it.
        pendingAction = savedInstanceState?.getString("state_pending_action")
        setupTitleBar()
        setupSwipeRefresh()
        setupCardViewPager()
        setupActionList()
        setupTransactionList()
        setupBalanceEye()
        setupMoreTransactions()
        setupObservers()
    }

    /**
     * Only the card list is requested here; detail and transactions for the first card follow once
     * the cards observer fires.
     */
    override fun initData() {
        viewModel.loadCards()
    }

    /**
     * Null is stored when nothing is pending, and initView then restores it as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state_pending_action", pendingAction)
    }

    // ==================== 初始化 ====================

    private fun setupTitleBar() {
        binding.backButton.setOnClickListener { finish() }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Wraps ViewPager2's internal RecyclerView, which is child 0, to tune scrolling, clipping and
     * touch handling, then adds spacing and a page-change callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCardViewPager() {
        cardAdapter = CardPagerAdapter(emptyList())
        binding.viewPager.let { viewPager ->
            viewPager.adapter = cardAdapter
            // Keeps three pages on each side of the current one attached, so nearby cards stay
            // laid out while swiping.
            viewPager.offscreenPageLimit = 3
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = android.view.View.OVER_SCROLL_NEVER
            // Disabling clipping lets pages draw outside the RecyclerView's padding area.
            recyclerView?.clipChildren = false
            recyclerView?.clipToPadding = false

            recyclerView?.addOnItemTouchListener(CardPagerTouchListener(this))

            val resources = viewPager.resources
            // MarginPageTransformer inserts this gap in pixels between adjacent pages.
            // CompositePageTransformer allows more transformers to be chained later.
            val pageMargin = resources.getDimensionPixelOffset(R.dimen.buildsdk_margin_middle)
            val transformer = CompositePageTransformer()
            transformer.addTransformer(MarginPageTransformer(pageMargin))
            viewPager.setPageTransformer(transformer)

            // 页面切换
            viewPager.registerOnPageChangeCallback(CardPageChangeCallback(this))
        }
    }

    private fun setupActionList() {
        actionAdapter = ActionListAdapter(emptyList()) { action ->
            handleActionClick(action)
        }
        binding.actionList.apply {
            // Three columns, so for example four actions fill one full row plus one cell.
            layoutManager = GridLayoutManager(this@CardListActivity, 3)
            adapter = actionAdapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Tapping a row opens TransactionDetailActivity for that transaction.
     */
    private fun setupTransactionList() {
        transactionAdapter = TransactionListAdapter(emptyList()) { transaction ->
            navigateToDetail(transaction)
        }
        binding.transactionList.apply {
            layoutManager = LinearLayoutManager(this@CardListActivity)
            adapter = transactionAdapter
            isNestedScrollingEnabled = false
        }
    }

    /** 设置余额眼睛（显示/隐藏余额） */
    private fun setupBalanceEye() {
        binding.eyeButton.setOnClickListener {
            // Does nothing before any card is loaded. Otherwise it flips the shared flag, records
            // it under the card id, and redraws the balance.
            val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem) ?: return@setOnClickListener
            isEyeOpen = !isEyeOpen
            cardEyeStates[card.id] = isEyeOpen
            updateEyeStatus()
        }
    }

    /**
     * Opens the full history for the current card only; with no cards the tap is ignored.
     */
    private fun setupMoreTransactions() {
        binding.moreTransactions.setOnClickListener {
            val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem) ?: return@setOnClickListener
            val intent = Intent(this, TransactionHistoryActivity::class.java).apply {
                putExtra("extra_card_id", card.id)
            }
            startActivity(intent)
        }
    }

    /**
     * Every data stream stops the swipe-refresh spinner, so a refresh ends whichever response
     * arrives first.
     */
    private fun setupObservers() {
        // 卡列表
        viewModel.cards.observe(this) { cards ->
            binding.swipeRefresh.isRefreshing = false
            cardAdapter.cards = cards
            cardAdapter.notifyDataSetChanged()
            if (cards.isNotEmpty()) {
                // Posted so the page reset runs after the adapter change has been laid out. It
                // always returns to page 0 and loads that card's detail and transactions.
                binding.viewPager.post {
                    binding.viewPager.setCurrentItem(0, false)
                    binding.viewPager.requestTransform()
                    // Redraws page decorations that may be stale after the data swap.
                    binding.viewPager.getChildAt(0)?.let { (it as? RecyclerView)?.invalidateItemDecorations() }
                    // 加载第一张卡详情
                    val firstCard = cards[0]
                    viewModel.loadCardDetail(firstCard.id)
                    viewModel.loadTransactions(firstCard.id)
                }
            } else {
                // With no cards, the balance is masked, actions are cleared and hidden, and the
                // empty-transactions view is shown.
                binding.balanceText.text = "****"
                actionAdapter.items = mutableListOf()
                actionAdapter.notifyDataSetChanged()
                binding.actionList.visibility = View.GONE
                binding.transactionList.visibility = View.GONE
                binding.emptyTransactions.visibility = View.VISIBLE
            }
            // Rebuilt on every emission, including empty lists, which leaves zero dots.
            setupIndicator(cards.size)
        }

        // 卡详情
        viewModel.cardDetail.observe(this) { cardDetail ->
            binding.swipeRefresh.isRefreshing = false
            // Cached under card_id even for cards not on screen, so swiping back shows the detail
            // without a new load.
            cardAdapter.cardDetails[cardDetail.card_id] = cardDetail
            val pos = cardAdapter.cards.indexOfFirst { it.id == cardDetail.card_id }
            if (pos != -1) {
                cardAdapter.notifyItemChanged(pos)
            }
            updateEyeStatus()

            // Responses for a card other than the one on screen update only the cache. This stops
            // a late reply from replacing the current card's actions.
            if (cardAdapter.cards.getOrNull(binding.viewPager.currentItem)?.id != cardDetail.card_id) return@observe
            // 动态生成操作列表
            val actions = mutableListOf<CardActionItem>()
            // Keeps the server's order and skips codes not listed. A null allow_actions yields an
            // empty list, and the grid is then hidden.
            cardDetail.allow_actions?.forEach { actionCode ->
                when (actionCode) {
                    "FREEZE" -> actions.add(CardActionItem("FREEZE", R.drawable.cardsdk_icon_frezee, R.string.cardsdk_action_freeze))
                    "TERMINATE" -> actions.add(CardActionItem("TERMINATE", R.drawable.cardsdk_icon_terminate, R.string.cardsdk_action_terminate))
                    "UNFREEZE" -> actions.add(CardActionItem("UNFREEZE", R.drawable.cardsdk_icon_frezee, R.string.cardsdk_action_unfreeze))
                    "INFO" -> actions.add(CardActionItem("INFO", R.drawable.cardsdk_icon_card_details, R.string.cardsdk_action_reveal_pin))
                }
            }
            actionAdapter.items = actions
            actionAdapter.notifyDataSetChanged()
            binding.actionList.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
        }

        // 弹出卡详情弹框
        viewModel.cardDetailDialog.observe(this) { cardDetail ->
            binding.swipeRefresh.isRefreshing = false
            showCardDetailsDialog(cardDetail)
        }

        // 交易记录
        viewModel.transactions.observe(this) { transactions ->
            binding.swipeRefresh.isRefreshing = false
            // A null list is treated the same as an empty one.
            if (!transactions.isNullOrEmpty()) {
                binding.transactionList.visibility = View.VISIBLE
                binding.emptyTransactions.visibility = View.GONE
                transactionAdapter.items = transactions
                transactionAdapter.notifyDataSetChanged()
            } else {
                binding.transactionList.visibility = View.GONE
                binding.emptyTransactions.visibility = View.VISIBLE
            }
        }

        // OTP 请求成功
        viewModel.otpBean.observe(this) { otpBean ->
            if (otpBean != null) {
                // The card is read when the OTP bean arrives. If the list is empty the launch is
                // skipped, and pendingAction stays set.
                val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem) ?: return@observe
                val intent = Intent(this, OtpVerificationActivity::class.java).apply {
                    putExtra("extra_card_id", card.id)
                    putExtra("extra_send_to", otpBean.to)
                }
                // The result comes back in otpVerifyLauncher, which dispatches on pendingAction.
                otpVerifyLauncher.launch(intent)
            }
        }

        // 操作成功
        viewModel.actionResult.observe(this) { action ->
            if (action == "TERMINATE") {
                // After terminate, the whole card list is reloaded and the pager goes back to page
                // 0 through the cards observer.
                Toast.makeText(this, R.string.cardsdk_action_terminate_toast, Toast.LENGTH_SHORT).show()
                viewModel.loadCards()
            } else {
                // Any other successful action reloads only the current card's detail and
                // transactions.
                refreshData()
            }
        }

        // 错误
        viewModel.errorMessage.observe(this) { msg ->
            binding.swipeRefresh.isRefreshing = false
        }
    }

    // ==================== 卡操作 ====================

    private fun handleActionClick(action: CardActionItem) {
        // Actions need a current card; with none, the click is ignored.
        val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem) ?: return
        val cardId = card.id

        when (action.type) {
            "FREEZE" -> {
                // Freeze and unfreeze act right after confirmation, without an OTP step, though
                // pendingAction is still recorded.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cardsdk_dialog_freeze_title))
                    .setMessage(getString(R.string.cardsdk_dialog_freeze_msg))
                    .setPositiveButton(R.string.cardsdk_action_freeze) { _, _ ->
                        pendingAction = action.type
                        viewModel.freezeCard(cardId)
                    }
                    .setNegativeButton(R.string.cardsdk_cancel, null)
                    .show()
            }
            "UNFREEZE" -> {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cardsdk_dialog_unfreeze_title))
                    .setMessage(getString(R.string.cardsdk_dialog_unfreeze_msg))
                    .setPositiveButton(R.string.cardsdk_action_unfreeze) { _, _ ->
                        pendingAction = action.type
                        viewModel.unfreezeCard(cardId)
                    }
                    .setNegativeButton(R.string.cardsdk_cancel, null)
                    .show()
            }
            "TERMINATE" -> {
                // Terminate confirms first and then requests an OTP. The actual terminate call
                // happens in otpVerifyLauncher after verification.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cardsdk_dialog_terminate_title))
                    .setMessage(getString(R.string.cardsdk_dialog_terminate_msg))
                    .setPositiveButton(R.string.cardsdk_action_terminate_button1) { _, _ ->
                        pendingAction = action.type
                        viewModel.requestOtp(cardId)
                    }
                    .setNegativeButton(R.string.cardsdk_action_terminate_button2, null)
                    .show()
            }
            "INFO" -> {
                // Card info skips the dialog and goes straight to the OTP request. fetchCardDetail
                // with the OTP later feeds cardDetailDialog.
                pendingAction = action.type
                viewModel.requestOtp(cardId)
            }
            else -> {
                // Unrecognised action types only show their title as a toast.
                Toast.makeText(this, getString(action.titleRes), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== UI 更新 ====================

    fun updateEyeStatus() {
        // Returns early with no cards. "****" stands in while the card's detail hasn't been cached
        // yet.
        val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem) ?: return
        val detail = cardAdapter.cardDetails[card.id]

        // Open shows actual_balance and closed shows balance, so the masking text comes from the
        // detail object itself.
        if (isEyeOpen) {
            // 展开：显示完整余额，眼睛变睁眼
            binding.balanceText.text = detail?.actual_balance ?: "****"
            binding.eyeButton.setImageResource(R.drawable.cardsdk_eye_open)
        } else {
            // 合上：遮盖余额，眼睛变闭眼
            binding.balanceText.text = detail?.balance ?: "****"
            binding.eyeButton.setImageResource(R.drawable.cardsdk_eye_close)
        }
    }

    /** 指示器动态绘制  */
    private fun setupIndicator(size: Int) {
        binding.indicatorLayout.removeAllViews()
        // At most five dots: seven cards produce five dots.
        val count = if (size > 5) 5 else size
        for (i in 0 until count) {
            val view = View(this)
            val params = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.buildsdk_dot_size),
                resources.getDimensionPixelSize(R.dimen.buildsdk_dot_size)
            )
            // Margins are set in raw pixels, not dimension resources.
            params.marginStart = 8
            params.marginEnd = 8
            view.layoutParams = params
            view.setBackgroundResource(R.drawable.cardsdk_indicator_dot_normal)
            binding.indicatorLayout.addView(view)
        }
        // Marks the first dot, which matches the cards observer always resetting to page 0.
        updateIndicator(0)
    }

    /**
     * Widens the selected dot to the selected width and resets all others to the normal size.
     */
    fun updateIndicator(position: Int) {
        val childCount = binding.indicatorLayout.childCount
        if (childCount == 0) return
        // Wraps positions beyond the dot count: with 5 dots, page 6 highlights dot 1.
        val index = position % childCount
        for (i in 0 until childCount) {
            val view = binding.indicatorLayout.getChildAt(i)
            // Dots were created with LinearLayout.LayoutParams in setupIndicator, so this cast
            // holds.
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (i == index) {
                params.width = resources.getDimensionPixelSize(R.dimen.buildsdk_dot_selected_width)
                view.setBackgroundResource(R.drawable.cardsdk_indicator_dot_selected)
            } else {
                params.width = resources.getDimensionPixelSize(R.dimen.buildsdk_dot_size)
                view.setBackgroundResource(R.drawable.cardsdk_indicator_dot_normal)
            }
            view.layoutParams = params
        }
    }

    // ==================== 对话框 ====================

    private fun showCardDetailsDialog(cardDetail: CardDetail) {
        // The local binding shadows the activity's binding inside this method.
        val dialog = BottomSheetDialog(this, R.style.BuildSdk_BottomSheetDialog)
        // A new dialog and view are built on every emission of cardDetailDialog.
        val binding = CardDetailBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.tvClose.setOnClickListener { dialog.dismiss() }

        // 赋值
        binding.tvCardNumber.text = cardDetail.pan_display
        // Shows the display form but copies the raw pan; expiry works the same way below.
        binding.btnCopyNumber.setOnClickListener { copyToClipboard(cardDetail.pan) }

        binding.tvCardExpiry.text = cardDetail.expiry_display
        binding.btnCopyExpiry.setOnClickListener { copyToClipboard(cardDetail.expiry) }

        binding.tvCardCvv.text = cardDetail.cvv
        binding.btnCopyCvv.setOnClickListener { copyToClipboard(cardDetail.cvv) }

        binding.tvCardHolder.text = cardDetail.holder_name
        binding.btnCopyHolder.setOnClickListener { copyToClipboard(cardDetail.holder_name) }
        dialog.show()
    }

    // ==================== 导航函数 ====================

    private fun navigateToDetail(transaction: TransactionItem) {
        val intent = Intent(this, TransactionDetailActivity::class.java).apply {
            putExtra("extra_card_id", transaction.card_id)
            putExtra("extra_order_no", transaction.order_no)
        }
        startActivity(intent)
    }

    // ==================== 工具函数 ====================

    private fun copyToClipboard(text: String?) {
        // Null or empty values are ignored, with no toast.
        if (!text.isNullOrEmpty()) {
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // "Card Info" is the clip label shown to the system, not the copied content.
            val clip = ClipData.newPlainText("Card Info", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, R.string.cardsdk_copy_success, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reloads the current card when there is one, otherwise the card list. This covers
     * pull-to-refresh on an empty screen.
     */
    private fun refreshData() {
        val card = cardAdapter.cards.getOrNull(binding.viewPager.currentItem)
        if (card != null) {
            viewModel.loadCardDetail(card.id)
            viewModel.loadTransactions(card.id)
        } else {
            // Reached when the list is empty or not yet loaded, for example a refresh before the
            // first response.
            viewModel.loadCards()
        }
    }
}
