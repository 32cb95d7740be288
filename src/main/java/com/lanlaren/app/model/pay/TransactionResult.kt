/*
 * Pairs a TransactionData payload with an integer code and a msg string.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class TransactionResult(
    var code: Int,
    var msg: String,
    var data: TransactionData,
) : Serializable
