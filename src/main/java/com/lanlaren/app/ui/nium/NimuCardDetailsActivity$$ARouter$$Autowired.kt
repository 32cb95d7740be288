/*
 * Copies the card_id string extra from the activity's intent into cardId when inject runs.
 */
package com.lanlaren.app.ui.nium

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the card_id extra into [NimuCardDetailsActivity].
 */
class `NimuCardDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(obj: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = obj as NimuCardDetailsActivity
        // When the key is missing, getString returns the current cardId, and the elvis keeps it
        // when there is no extras bundle, so cardId stays "" by default.
        substitute.cardId = substitute.intent.extras?.getString("card_id", substitute.cardId) ?: substitute.cardId
    }
}
