/*
 * Copies the "card_id" intent extra into CardLimitActivity.cardId, keeping its current value
 * (empty by default) when there are no extras or no such key.
 */
package com.lanlaren.app.ui.card

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CardLimitActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if given any other type.
        val substitute = `object` as CardLimitActivity
        substitute.cardId =
            if (substitute.intent.extras == null) substitute.cardId else substitute.intent.extras!!
                .getString("card_id", substitute.cardId)
    }
}
