/*
 * Copies the "card_id" extra from the launching intent into NimuCardLimitsActivity.cardId, so the
 * activity knows which card to load.
 */
package com.lanlaren.app.ui.nium

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `NimuCardLimitsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as NimuCardLimitsActivity
        // Without extras, or without that key, the field keeps its current value.
        target.cardId = if (target.intent.extras == null) target.cardId else target.intent.extras!!.getString("card_id", target.cardId)
    }
}
