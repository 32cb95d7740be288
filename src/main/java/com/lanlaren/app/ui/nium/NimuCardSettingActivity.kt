/*
 * Shows a card's settings screen with a link to its limits and a toggle that closes the card.
 * onCreate takes the default EventBus, shows the card number from cardManager, wires the clicks
 * and asks the presenter for details. onCardDetailsLoaded sets the toggle from the server's closed
 * flag before attaching its listener. A toggle change calls closeCard, and onCardClosed marks the
 * card closed on screen, sends a local broadcast and posts CardClosedEvent.
 */
package com.lanlaren.app.ui.nium

import com.lanlaren.app.R

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import android.widget.ToggleButton
import com.lanlaren.app.widget.nimucard.NimuVirtualCardView
import org.greenrobot.eventbus.EventBus
import unnamed.CardClosedEvent
import unnamed.CardNavigator
import unnamed.ViewIds
import unnamed.LayoutResources
import unnamed.NimuCardDetailsPresenter
import unnamed.NimuCardDetailsView

@Route(path = "/app/niumcard_setting")
class NimuCardSettingActivity : NiumCardSettingBasePresenterActivity<NimuCardDetailsPresenter>(), NimuCardDetailsView {
    @JvmField
    @Autowired(name = "card_id")
    var cardId: String = ""
    private val btn_back: View get() = findViewById(ViewIds.btn_back)
    private val nimu_card: NimuVirtualCardView get() = findViewById(ViewIds.nimu_card)
    private val item_limits: View get() = findViewById(ViewIds.item_limits)
    private val card_close_toggle: ToggleButton get() = findViewById(R.id.card_close_toggle)

    /**
     * Set in onCreate; the event is only posted while it is non-null.
     */
    private var eventBus: EventBus? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_nimucard_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus = EventBus.getDefault()
        initViews()

        presenter.loadCardDetails(cardId)
    }

    private fun initViews() {
        cardManager?.getCardData()?.let {
            nimu_card.setCardNumForMode0(it.card_no)
            nimu_card.setMode(0, false)
        }

        btn_back.setOnClickListener(this)
        item_limits.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.btn_back -> {
                finish()
            }
            ViewIds.item_limits -> {
                // Opens the limits screen for the same card id, which may be empty.
                CardNavigator.openCardLimits(cardId)
            }
        }
    }

    override fun onCardDetailsLoaded(rsp: NimuCardDetailsResult?) {
        rsp?.data?.let {
            // detach the listener so restoring the state does not send a close request
            card_close_toggle.setOnCheckedChangeListener(null)
            card_close_toggle.isChecked = it.closed

            // A closed card gets a blank number, mode 2 and a disabled toggle, so the user cannot
            // switch it again; an open card shows its number in mode 0.
            if (it.closed) {
                nimu_card.setCardNumForMode0("")
                nimu_card.setMode(2, false)
                card_close_toggle.isEnabled = false
            } else {
                nimu_card.setCardNumForMode0(it.card_no)
                nimu_card.setMode(0, false)
                card_close_toggle.isEnabled = true
            }


            // Any change, on or off, sends a close request; the new checked state is not read.
            card_close_toggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {

                    presenter.closeCard(cardId)
                }
            })
        }
    }

    /**
     * rsp is not inspected; the screen is set to the same closed state that onCardDetailsLoaded
     * shows for a closed card.
     */
    override fun onCardClosed(rsp: BaseResult?) {
        nimu_card.setCardNumForMode0("")
        nimu_card.setMode(2, false)
        card_close_toggle.isEnabled = false

        // The broadcast goes out only if localBroadcastSender is non-null, and the event is posted
        // on the default EventBus for its subscribers.
        localBroadcastSender?.sendBroadcast(Intent("finish_nimucard_setting"))
        eventBus?.post(CardClosedEvent())
    }

    companion object
}
