/*
 * Pairs a numeric status code and message with the currency payload; only data can be reassigned.
 */
package com.lanlaren.app.model.transfer

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferCurrencyResult(
    val code: Int,
    val msg: String,
    var data: TransferCurrencyData
) {
    override fun toString(): String {
        return "TransferCurrencyResult(code=$code, msg=$msg, data=$data)"
    }
}
