/*
 * Wraps a numeric code, a message string and a CardData payload.
 */
package com.lanlaren.app.model.invest

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardResult(
    var code: Int,
    var msg: String,
    var data: CardData
)
