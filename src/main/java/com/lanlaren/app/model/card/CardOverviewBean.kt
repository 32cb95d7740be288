/*
 * Wraps CardOverviewData together with a response code and message.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardOverviewBean(
    val code: Int,
    val msg: String,
    val data: CardOverviewData
)
