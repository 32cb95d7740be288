/*
 * Carries a single card id string.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardApplyData(
    var card_id: String
)
