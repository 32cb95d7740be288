/*
 * Pairs an integer code and a message with a CardApplyData payload.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardApplyResult(
    var code: Int,
    var msg: String,
    var data: CardApplyData,
)
