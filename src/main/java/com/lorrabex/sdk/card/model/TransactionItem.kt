/*
 * Flat record of one card transaction; every field, amounts and times included, is a non-null
 * String, leaving any parsing to callers.
 */
package com.lorrabex.sdk.card.model

data class TransactionItem(
    val order_no: String,
    val uid: String,
    val card_id: String,
    val tx_direction: String,
    val transaction_type: String,
    val order_amount: String,
    val order_currency: String,
    val create_time: String,
    val order_status: String,
    val update_time: String,
    val merchant_name: String,
    val related_order_no: String,
    val time: String,
    val amount: String
)
