/*
 * Response wrapper that pairs a status code and message with CardSdkSecretData.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardSdkSecretBean (
    val code: Int,
    val msg: String,
    val data: CardSdkSecretData
)
