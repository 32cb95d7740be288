/*
 * Sets CardDetailActivity.cardId from the card_id intent extra for ARouter, keeping the field's
 * current value when there are no extras or no such key.
 */
package com.lanlaren.app.ui.card

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class CardDetailActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a CardDetailActivity; any other type makes the cast throw.
        val activity = target as CardDetailActivity

        activity.cardId = if (activity.intent.extras == null) activity.cardId else activity.intent.extras!!.getString("card_id", activity.cardId)
    }
}
