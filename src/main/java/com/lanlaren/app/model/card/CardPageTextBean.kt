/*
 * Wraps CardPageTextData together with a response code and message.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardPageTextBean(
    val code: Int,
    val msg: String,
    val data: CardPageTextData
)
