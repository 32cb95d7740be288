/*
 * Shows a card's unmasked number, CVV and expiry, and lets the user copy each one to the
 * clipboard. onCreate binds the click listeners and asks the presenter to load details for cardId.
 * The presenter answers through onCardDetailsLoaded, which fills the text views. startLoading and
 * stopLoading show and hide the base class's loading view. showLoading builds the loading dialog
 * only once, and one onClick handles the back button and the three copy buttons by view id.
 */
package com.lanlaren.app.ui.nium

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import com.lanlaren.app.widget.loading.LoadingManager
import com.lanlaren.app.widget.nimucard.NimuVirtualCardView
import unnamed.ViewIds
import unnamed.LayoutResources
import unnamed.NimuCardDetailsPresenter
import unnamed.NimuCardDetailsView
import unnamed.StringIds

/**
 * Card details page.
 */

@Route(path = "/app/niumcard_details")
class NimuCardDetailsActivity : BasePresenterActivity<NimuCardDetailsPresenter>(), NimuCardDetailsView {

    /**
     * The generated syringe fills this from the card_id extra. If the extra is missing, the empty
     * string is what gets passed to loadCardDetails.
     */
    @Autowired(name = "card_id")
    @JvmField
    var cardId: String = ""

    /**
     * Any dialog stored earlier is reused. The wrapper covers the card_details view; its first
     * listener retries the load and its second closes the activity.
     */
    override fun showLoading() {
        if (getLoadingDialog() == null) {
            setLoadingDialog(LoadingManager.getDefault().wrap(findViewById<View>(ViewIds.card_details), true).withListeners({
                onRetry()
            }, {
                finish()
            }))
        }
    }

    override fun getLayoutId() = LayoutResources.activity_nimucard_details

    /**
     * Runs the base retry handling first, then asks for the same card again.
     */
    override fun onRetry() {
        super.onRetry()
        presenter.loadCardDetails(cardId)
    }

    /**
     * Listeners are bound first, then the details are requested. The views stay unfilled until
     * onCardDetailsLoaded runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListener()
        presenter.loadCardDetails(cardId)
    }

    override fun startLoading() {
        super.startLoading()
        showLoadingView()
    }

    override fun stopLoading() {
        super.stopLoading()
        hideLoadingView()
    }

    private fun bindListener() {
        findViewById<View>(ViewIds.btn_back).setOnClickListener(this)
        findViewById<View>(ViewIds.card_num_copy).setOnClickListener(this)
        findViewById<View>(ViewIds.card_cvv_copy).setOnClickListener(this)
        findViewById<View>(ViewIds.card_date_copy).setOnClickListener(this)
    }

    override fun onCardDetailsLoaded(result: NimuCardDetailsResult?) {
        // A null result or null data returns early. Nothing is updated, and the card view keeps
        // its mode.
        val data = result?.data ?: return
        findViewById<TextView>(ViewIds.card_num_de).text = data.unmask_card_no
        findViewById<TextView>(ViewIds.card_cvv).text = data.cvv2
        findViewById<TextView>(ViewIds.card_date_de).text = data.expiry
        findViewById<NimuVirtualCardView>(ViewIds.nimu_card).setMode(1, true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btn_back -> finish()
            ViewIds.card_num_copy -> {
                val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Strips all whitespace before copying, so "1234 5678 9012 3456" is copied as
                // "1234567890123456". The CVV and expiry branches copy their text exactly as
                // shown.
                val cardNum = findViewById<TextView>(ViewIds.card_num_de).text.replace("\\s".toRegex(), "")
                clip.setPrimaryClip(ClipData.newPlainText("Label", cardNum))
                // All three copy branches show the same copy_s text through showErrorSnackbar with
                // type 1.
                showErrorSnackbar(1, getString(StringIds.copy_s))
            }
            ViewIds.card_cvv_copy -> {
                val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val cvv = findViewById<TextView>(ViewIds.card_cvv).text
                clip.setPrimaryClip(ClipData.newPlainText("Label", cvv))
                showErrorSnackbar(1, getString(StringIds.copy_s))
            }
            ViewIds.card_date_copy -> {
                val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val expiry = findViewById<TextView>(ViewIds.card_date_de).text
                clip.setPrimaryClip(ClipData.newPlainText("Label", expiry))
                showErrorSnackbar(1, getString(StringIds.copy_s))
            }
        }
    }

    companion object
}
