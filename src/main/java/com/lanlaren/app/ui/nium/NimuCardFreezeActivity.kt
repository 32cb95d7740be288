/*
 * Shows whether a card is blocked and lets the user change that with a toggle. onCreate seeds the
 * card view from cardManager's cached data, if there is any, then loads the details.
 * onCardDetailsLoaded sets the toggle and the card view's mode from data.block. Changing the
 * toggle calls updateFreeze with "true" or "false". onFreezeUpdated then reloads the details, so
 * the screen is set from the newly loaded state.
 */
package com.lanlaren.app.ui.nium

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import com.lanlaren.app.widget.nimucard.NimuVirtualCardView
import unnamed.ViewIds
import unnamed.LayoutResources
import unnamed.NimuCardDetailsPresenter
import unnamed.NimuCardDetailsView

/**
 * Card freeze screen.
 */

@Route(path = "/app/niumcard_freeze")
class NimuCardFreezeActivity : BasePresenterActivity<NimuCardDetailsPresenter>(), NimuCardDetailsView {

    @Autowired(name = "card_id")
    @JvmField
    var cardId: String = ""

    override fun getLayoutId() = LayoutResources.activity_nimucard_freeze

    /**
     * Ignores both result and value. Every update callback starts a fresh load.
     */
    override fun onFreezeUpdated(result: BaseResult?, value: String) {
        presenter.loadCardDetails(cardId)
    }

    override fun onCardDetailsLoaded(result: NimuCardDetailsResult?) {
        val data = result?.data ?: return
        // The listener is removed before isChecked is set. Otherwise setting the state would fire
        // onCheckedChanged and send another updateFreeze, which reloads again.
        findViewById<ToggleButton>(ViewIds.freeze_toggle).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(ViewIds.freeze_toggle).isChecked = data.block
        // A blocked card uses mode 2. An unblocked card uses mode 0 and shows card_no.
        if (data.block) {
            findViewById<NimuVirtualCardView>(ViewIds.nimu_card).setMode(2, false)
        } else {
            findViewById<NimuVirtualCardView>(ViewIds.nimu_card).setMode(0, false)
            findViewById<NimuVirtualCardView>(ViewIds.nimu_card).setCardNumForMode0(data.card_no)
        }
        findViewById<ToggleButton>(ViewIds.freeze_toggle).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    presenter.updateFreeze(cardId, "true")
                } else {
                    presenter.updateFreeze(cardId, "false")
                }
            }
        })
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        presenter.loadCardDetails(cardId)
    }

    private fun bindViews() {
        findViewById<View>(ViewIds.btn_back).setOnClickListener(this)
        // With no cached card data, the card view keeps its layout state until the details load.
        val data = cardManager?.getCardData() ?: return
        findViewById<NimuVirtualCardView>(ViewIds.nimu_card).setCardNumForMode0(data.card_no)
        findViewById<NimuVirtualCardView>(ViewIds.nimu_card).setMode(0, false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btn_back -> finish()
        }
    }

}
