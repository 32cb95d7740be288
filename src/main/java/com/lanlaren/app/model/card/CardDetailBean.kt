/*
 * Wraps one RocCard together with a response code and message.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardDetailBean(
    val code: Int,
    val msg: String,
    val data: RocCard
)
