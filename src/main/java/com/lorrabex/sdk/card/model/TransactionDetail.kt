/*
 * Holds one transaction's text fields plus a list of extra KeyValueEntity pairs; every value is a
 * string.
 */
package com.lorrabex.sdk.card.model

import com.lorrabex.sdk.core.model.KeyValueEntity

data class TransactionDetail(
    val title: String,
    val amount: String,
    val description: String,
    val time: String,
    val extensions: List<KeyValueEntity>,
    val payment_method: String,
    val payment_id: String
)
