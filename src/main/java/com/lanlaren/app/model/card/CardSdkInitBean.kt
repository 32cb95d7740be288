/*
 * Response wrapper that pairs a status code and message with CardSdkInitData.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardSdkInitBean (
    val code: Int,
    val msg: String,
    val data: CardSdkInitData
)
