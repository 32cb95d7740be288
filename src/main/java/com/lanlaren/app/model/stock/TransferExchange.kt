/*
 * Response envelope whose exchange data, unlike the button response, is non-nullable.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferExchange(
    val code: Int,
    val msg: String,
    val data: TransferExchangeData
)
