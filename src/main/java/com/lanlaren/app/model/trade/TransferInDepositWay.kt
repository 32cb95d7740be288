/*
 * Wraps an integer code, a message and a list of TransferInDepositWayData entries.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferInDepositWay(
    val code: Int,
    val msg: String,
    val data: List<TransferInDepositWayData>
)
