/*
 * Shows one card's summary and a menu of per-card settings. onCreate wires the refresh, back and
 * row clicks, then asks the presenter for page labels and card details. The presenter answers
 * through onPageTextLoaded and onCardDetailLoaded, which fill the views. The row clicks pass on
 * the card kept from the last non-empty detail result, so the rows do nothing until one load has
 * succeeded.
 */
package com.lanlaren.app.ui.card

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean
import com.lanlaren.app.model.card.CardSdkSecretBean
import unnamed.ActivityCardLimitBinding
import unnamed.CardLimitPresenter
import unnamed.CommonUtils
import unnamed.ICardLimitView
import unnamed.Navigator
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.viewBinding

@Route(path = "/app/card_limit")
class CardLimitActivity : BasePresenterActivity<CardLimitPresenter>(), ICardLimitView {
    /**
     * Set only by a result whose data is non-null, so a later empty result keeps the previous
     * card.
     */
    private var cardDetail: CardDetailBean? = null

    /**
     * Filled from the "card_id" extra by the generated injector; stays empty if the extra is
     * absent.
     */
    @JvmField
    @Autowired(name = "card_id")
    var cardId = ""
    override fun getLayoutId(): Int {
        // no layout resource id
        return 0
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        hideLoading()
    }

    override fun onCardDetailLoaded(cardDetailResult: CardDetailBean?) {
        // Runs before the null check, so a pull-to-refresh spinner stops even when the load
        // returns no data.
        binding.refreshLayout.finishRefresh()
        if (cardDetailResult?.data != null) {
            cardDetail = cardDetailResult
            val requestManager = Glide.with(this)
            if (requestManager != null) {
                requestManager.load(cardDetailResult.data.icon)?.into(binding.cardIcon)
            }
            binding.cardTypeText.text = cardDetailResult.data.virtual_physical_dis
            binding.cardTypeTag.text = cardDetailResult.data.virtual_physical_dis
            // Only the exact value "virtual" hides the PIN row; null or any other value shows it.
            if ("virtual" == cardDetailResult.data.virtual_physical) {
                binding.pinLayout.visibility = View.GONE
            } else {
                binding.pinLayout.visibility = View.VISIBLE
            }
            binding.cardHolder.text = cardDetailResult.data.holder
            binding.cardNumber.text = cardDetailResult.data.card_no
        }
    }

    override fun onPageTextLoaded(cardPageTextBean: CardPageTextBean?) {
        if (cardPageTextBean?.data != null) {
            binding.limitName.text = cardPageTextBean?.data?.tx_limit_name
            binding.transactionSettingName.text = cardPageTextBean?.data?.tx_setting_name
            binding.pinModifyName.text = cardPageTextBean?.data?.pin_modify_name
        }
    }

    override fun onCardSdkSecret(cardSdkSecretBean: CardSdkSecretBean?, showTips: Boolean) {
        // no op
    }

    /**
     * Same two loads as onCreate and the refresh listener, in the same order.
     */
    override fun onRetry() {
        super.onRetry()
        presenter.loadPageText()
        presenter.loadCardDetail(cardId)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Checked before the id, so a fast second tap is dropped even for the back button.
        if (CommonUtils.isFastClick()) return
        val id = v?.id
        // id is nullable; the later branches use ==, which is false for null, so a null view falls
        // through all of them.
        if (id != null && id == ViewIds.btn_back) {
            finish()
        } else if (id == ViewIds.limit_layout) {
            // Each row forwards the id from the loaded card, not cardId.
            if (cardDetail != null) {
                Navigator.openCardLimit(cardDetail!!.data.card_id)
            }
        } else if (id == ViewIds.transaction_layout) {
            if (cardDetail != null) {
                Navigator.openCardTransactionSetting(cardDetail!!.data.card_id)
            }
        } else if (id == ViewIds.pin_layout) {
            if (cardDetail != null) {
                Navigator.openCardPin(cardDetail!!.data.card_id, "change")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.refreshLayout.setOnRefreshListener {
            presenter.loadPageText()
            presenter.loadCardDetail(cardId)
        }
        findViewById<TextView>(ViewIds.activity_title).text = getString(StringIds.text_card_manage)
        findViewById<LinearLayout>(ViewIds.btn_back).setOnClickListener(this)
        // Hides the header's right-hand slot; the title comes from a string resource, not from the
        // loaded page text.
        findViewById<FrameLayout>(ViewIds.btn_right_layout).visibility = View.GONE
        binding.limitLayout.setOnClickListener(this)
        binding.transactionLayout.setOnClickListener(this)
        binding.pinLayout.setOnClickListener(this)
        presenter.loadPageText()
        presenter.loadCardDetail(cardId)
    }

    val binding: ActivityCardLimitBinding by viewBinding(
        ActivityCardLimitBinding::inflate
    )

    companion object
}
