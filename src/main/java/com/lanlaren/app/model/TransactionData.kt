/*
 * Response wrapper: a code and msg around a list of transaction groups.
 */
package com.lanlaren.app.model

@JsonBean
data class TransactionData(
    val code: Int,
    val msg: String,
    val data: List<TransactionDataBean>
)
