/*
 * Lets the user edit a card's online and offline transaction limits. onCreate asks the presenter
 * for page labels and card details, and onCardDetailLoaded fills the two limit fields and their
 * currencies. A submit tap sends the edited values through updateCardSetting. The presenter's
 * answer arrives in onSubmitResult, which on success locks the button and closes the screen after
 * a delay. Submit does nothing until a detail load with non-null data has stored cardDetail.
 */
package com.lanlaren.app.ui.card

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean
import unnamed.ActivityCardLimitSetBinding
import unnamed.CardLimitSetPresenter
import unnamed.CommonUtils
import unnamed.CardTransactionLimitView
import unnamed.ViewIds
import unnamed.viewBinding

@Route(path = "/app/card_limit_set")
class CardLimitSetActivity : BasePresenterActivity<CardLimitSetPresenter>(),
    CardTransactionLimitView {
    /**
     * Supplies the unchanged setting flags and the currencies for submit; kept from the last
     * result with non-null data.
     */
    private var cardDetail: CardDetailBean? = null

    @JvmField
    @Autowired(name = "card_id")
    var cardId = ""
    override fun getLayoutId(): Int {
        // no layout resource id
        return 0
    }

    override fun onSubmitResult(baseResult: BaseResult?) {
        if (baseResult != null) {
            // Only code 0 counts as success. A null result or any other code leaves the screen
            // open and submit clickable; another code shows the bank's message.
            if (baseResult.code == 0) {
                if (!TextUtils.isEmpty(baseResult.msg)) {
                    showErrorSnackbar(1, baseResult.msg)
                }
                binding.submit.isClickable = false
                // The screen closes 2000 ms later; until then the button is not clickable, so taps
                // in that window do not submit again.
                Handler().postDelayed({ this.finish() }, 2000)
            } else if (!TextUtils.isEmpty(baseResult.msg)) {
                showErrorSnackbar(2, baseResult.msg)
            }
        }
    }

    override fun onCardDetailLoaded(cardDetailResult: CardDetailBean?) {
        if (cardDetailResult?.data != null) {
            cardDetail = cardDetailResult
            // Commas are removed, so a value such as "1,000.00" appears as "1000.00" in the field.
            binding.onlineLimit.setText(
                cardDetailResult?.data?.limiting?.online?.current?.replace(",", "", true)
            )
            binding.offlineLimit.setText(
                cardDetailResult?.data?.limiting?.offline?.current?.replace(",", "", true)
            )
            binding.onlineCurrencyText.text = cardDetailResult?.data?.limiting?.online?.currency
            binding.offlineCurrencyText.text = cardDetailResult?.data?.limiting?.offline?.currency
        }
    }

    override fun onPageTextLoaded(cardPageTextBean: CardPageTextBean?) {
        if (cardPageTextBean?.data != null) {
            findViewById<TextView>(ViewIds.activity_title).text =
                cardPageTextBean?.data?.tx_limit_title
            binding.onlineMaxTitle.text = cardPageTextBean?.data?.tx_limit_online_max
            binding.offlineMaxTitle.text = cardPageTextBean?.data?.tx_limit_offline_max
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (CommonUtils.isFastClick()) return
        val id = v?.id
        if (id != null && id == ViewIds.btn_back) {
            finish()
        } else if (id == ViewIds.submit) {
            // If any of the chained fields is null, !! throws and the empty catch drops it, so
            // nothing is sent.
            try {
                if (cardDetail != null) {
                    // Both limits are sent as the raw field text. The setting flags and currencies
                    // come from the stored card, and the id comes from cardId rather than from the
                    // card.
                    presenter.updateCardSetting(
                        cardId,
                        cardDetail!!.data!!.setting!!.online,
                        cardDetail!!.data!!.setting!!.offline,
                        cardDetail!!.data!!.limiting!!.online!!.currency,
                        cardDetail!!.data!!.limiting!!.offline!!.currency,
                        binding.onlineLimit.text
                            .toString(),
                        binding.offlineLimit.text.toString()
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button is re-enabled on each creation; onSubmitResult turns it off after a success.
        binding.submit.isClickable = true
        binding.submit.setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.btn_back).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.btn_right_layout).visibility = View.GONE
        presenter.loadPageText()
        presenter.loadCardDetail(cardId)
    }

    val binding: ActivityCardLimitSetBinding by viewBinding(
        ActivityCardLimitSetBinding::inflate
    )

    companion object
}
