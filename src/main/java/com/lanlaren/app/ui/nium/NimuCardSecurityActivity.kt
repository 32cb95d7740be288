/*
 * Shows and edits a card's online, tap-pay and ATM settings as three toggles. onCreate wires the
 * back button, shows the card number held by cardManager and asks the presenter for the card
 * details. onCardDetailsLoaded copies the server's settings onto the toggles and only then
 * attaches their listeners. A user tap sends one setting update, and onSettingUpdated reloads the
 * details, so the toggles are reset from that reply.
 */
package com.lanlaren.app.ui.nium

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import android.widget.ToggleButton
import com.lanlaren.app.widget.nimucard.NimuVirtualCardView
import unnamed.ViewIds
import unnamed.LayoutResources
import unnamed.NimuCardDetailsPresenter
import unnamed.NimuCardDetailsView

@Route(path = "/app/niumcard_security")
class NimuCardSecurityActivity : BasePresenterActivity<NimuCardDetailsPresenter>(), NimuCardDetailsView {

    /**
     * Taken from the route's "card_id" parameter when it is injected; otherwise it stays empty,
     * and that empty id goes to every presenter call.
     */
    @JvmField
    @Autowired(name = "card_id")
    var cardId: String = ""
    /**
     * These getters call findViewById on every access instead of caching, and can only be read
     * after the base class has set the content view.
     */
    private val btn_back: View get() = findViewById(ViewIds.btn_back)
    private val nimu_card: NimuVirtualCardView get() = findViewById(ViewIds.nimu_card)
    private val online_pay_toggle: ToggleButton get() = findViewById(ViewIds.online_pay_toggle)
    private val tap_pay_toggle: ToggleButton get() = findViewById(ViewIds.tap_pay_toggle)
    private val atm_toggle: ToggleButton get() = findViewById(ViewIds.atm_toggle)

    override fun getLayoutId(): Int {
        return LayoutResources.activity_nimucard_security
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()

        presenter.loadCardDetails(cardId)
    }

    private fun bindClickListeners() {
        btn_back.setOnClickListener(this)

        // If cardManager is null or holds no card data, the card view is left as the layout
        // defines it.
        cardManager?.getCardData()?.let {

            nimu_card.setCardNumForMode0(it.card_no)
            nimu_card.setMode(0, false)
        }
    }

    /** Attached once the server's state is shown, so only the user's taps send updates. */
    private fun bindToggleListeners() {
        // Each toggle maps to one setting key, online, wireless or atm, and sends its new state as
        // the string "true" or "false".
        online_pay_toggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    presenter.updateSetting(cardId, "online", "true")
                } else {
                    presenter.updateSetting(cardId, "online", "false")
                }
            }

        })

        tap_pay_toggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    presenter.updateSetting(cardId, "wireless", "true")
                } else {
                    presenter.updateSetting(cardId, "wireless", "false")
                }
            }

        })

        atm_toggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    presenter.updateSetting(cardId, "atm", "true")
                } else {
                    presenter.updateSetting(cardId, "atm", "false")
                }
            }

        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btn_back -> {
                finish()
            }
        }
    }

    override fun onCardDetailsLoaded(rsp: NimuCardDetailsResult?) {
        rsp?.data?.setting?.let {
            // Listeners are removed before isChecked is set, since setting it fires them and would
            // send an update whose reply triggers another reload.
            online_pay_toggle.setOnCheckedChangeListener(null)
            tap_pay_toggle.setOnCheckedChangeListener(null)
            atm_toggle.setOnCheckedChangeListener(null)
            online_pay_toggle.isChecked = it.online
            tap_pay_toggle.isChecked = it.wireless
            atm_toggle.isChecked = it.atm
            bindToggleListeners()
        }
    }

    /**
     * The result and value are ignored; reloading makes onCardDetailsLoaded reset the toggles from
     * the server.
     */
    override fun onSettingUpdated(rsp: BaseResult?, value: String) {
        presenter.loadCardDetails(cardId)
    }

    companion object
}
