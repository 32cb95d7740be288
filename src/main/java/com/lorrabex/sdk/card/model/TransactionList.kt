/*
 * Wraps transaction records in a nullable list; callers must handle null.
 */
package com.lorrabex.sdk.card.model

data class TransactionList(
    val records: List<TransactionItem>?
)
