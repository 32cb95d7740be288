package com.lanlaren.app.ui.nium

import com.lanlaren.app.model.nimucard.NimuCardDetailsData

/** The prepaid card whose details came last; a card screen shows it until its own load answers. */
object NimuCardManager {
    private var cardData: NimuCardDetailsData? = null

    fun getCardData(): NimuCardDetailsData? = cardData

    fun setCardData(data: NimuCardDetailsData?) {
        cardData = data
    }
}
