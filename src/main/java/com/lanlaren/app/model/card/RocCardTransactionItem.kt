/*
 * Immutable record of one card transaction, with amount and times kept as strings, and the display
 * strings amount_dis and status_dis next to the numeric status and type.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardTransactionItem(
    val id: String,
    val uid: String,
    val amount: String,
    val status: Int,
    val type: Int,
    val contact: String,
    val currency: String,
    val href: String,
    val icon: String,
    val order_no: String,
    val account_id: String,
    val create_time: String,
    val time: String,
    val payment_type: String,
    val amount_dis: String,
    val status_dis: String,
    val description: String,
)
