/*
 * Copies the card_id extra from the target activity's intent into cardId, keeping the current
 * value when there is no extras bundle or the key is missing.
 */
package com.lanlaren.app.ui.nium

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the card_id extra into [NimuCardFreezeActivity].
 */
class `NimuCardFreezeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast allows null, but the !! on the next line throws if inject gets null.
        val substitute = target as NimuCardFreezeActivity?
        substitute!!.cardId = substitute.intent.extras?.getString("card_id", substitute.cardId)
                ?: substitute.cardId
    }
}
