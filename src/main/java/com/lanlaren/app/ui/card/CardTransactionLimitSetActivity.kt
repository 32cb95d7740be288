/*
 * Lets the user switch a card's online and offline transaction permissions. On creation it wires
 * the two toggle rows and the back button, then asks the presenter for page labels and for the
 * card detail. The detail callback keeps the last loaded card in cardDetail and copies its setting
 * flags onto the two checkboxes. A row tap sends both flags to the presenter with only the tapped
 * one inverted, and a successful submit reloads the detail so the checkboxes follow the saved
 * state.
 */
package com.lanlaren.app.ui.card

import android.os.Bundle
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
import unnamed.CardLimitSetPresenter
import unnamed.CardTransactionLimitSetBinding
import unnamed.CardTransactionLimitView
import unnamed.CommonUtils
import unnamed.ViewIds
import unnamed.viewBinding

@Route(path = "/app/card_transaction_limit_set")
class CardTransactionLimitSetActivity : BasePresenterActivity<CardLimitSetPresenter>(), CardTransactionLimitView {

    private val bindingDelegate = viewBinding(CardTransactionLimitSetBinding::inflate)
    val binding by bindingDelegate

    /**
     * Injected by the router under the "card_id" key, and used both to load the detail and in
     * every update request.
     */
    @Autowired(name = "card_id")
    @JvmField
    var cardId = ""
    /**
     * Null until the first detail arrives, so taps on the toggle rows before then send nothing.
     */
    var cardDetail: CardDetailBean? = null

    override fun getLayoutId() = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.onlineLayout.setOnClickListener(this)
        binding.offlineLayout.setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.btn_back).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.btn_right_layout).visibility = (View.GONE)
        presenter.loadPageText()
        presenter.loadCardDetail(cardId)
    }

    override fun onPageTextLoaded(cardPageTextBean: CardPageTextBean?) {
        // Returns without touching any label when the response or its data is null.
        val data = cardPageTextBean?.data ?: return
        findViewById<TextView>(ViewIds.activity_title).text = data.tx_setting_title
        binding.onlineText.text = data.tx_setting_online
        binding.offlineText.text = data.tx_setting_offline
    }

    override fun onCardDetailLoaded(t: CardDetailBean?) {
        val data = t?.data ?: return
        // Stored before the setting check, so a card without a setting is still kept; a later tap
        // then throws at setting!! and the catch in onClick swallows it.
        cardDetail = t
        val setting = data.setting ?: return
        binding.onlineBtn.isChecked = setting.online
        binding.offlineBtn.isChecked = setting.offline
    }

    override fun onSubmitResult(t: BaseResult?) {
        // Code 0 counts as success: any message is shown with type 1 and the detail is reloaded,
        // which refreshes the checkboxes from the server. A null result or any other code shows
        // its message with type 2 and leaves the checkboxes as they are.
        if (t != null && t.code == 0) {
            if (!TextUtils.isEmpty(t.msg)) {
                showErrorSnackbar(1, t.msg)
            }
            presenter.loadCardDetail(cardId)
        } else if (t != null && t.code == 0) {
        } else {
            if (!TextUtils.isEmpty(t?.msg)) {
                showErrorSnackbar(2, t!!.msg)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Checked after super.onClick, so the base handler still runs on rapid taps while the
        // toggles ignore them.
        if (CommonUtils.isFastClick()) return
        if (v?.id == ViewIds.btn_back) {
            finish()
        } else if (v?.id == ViewIds.online_layout) {
            try {
                cardDetail?.let {
                    // Sends the inverted online flag with the current offline flag; for example,
                    // online=true and offline=false becomes (false, false). The four trailing
                    // empty strings are the same on every toggle.
                    presenter.updateCardSetting(
                        cardId,
                        !it.data!!.setting!!.online,
                        it.data!!.setting!!.offline,
                        "",
                        "",
                        "",
                        ""
                    )
                }
            } catch (e: Exception) {
                // Incomplete card data leaves the setting unchanged
            }
        } else if (v?.id == ViewIds.offline_layout) {
            try {
                cardDetail?.let {
                    // Mirrors the online case: offline is inverted and online is kept.
                    presenter.updateCardSetting(
                        cardId,
                        it.data!!.setting!!.online,
                        !it.data!!.setting!!.offline,
                        "",
                        "",
                        "",
                        ""
                    )
                }
            } catch (e: Exception) {
                // Incomplete card data leaves the setting unchanged
            }
        }
    }

    companion object {
    }
}
