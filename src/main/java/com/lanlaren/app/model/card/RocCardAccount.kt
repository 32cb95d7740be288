/*
 * Holds one account's identifier, currency and balance fields, each a non-null string.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardAccount(
    val account_id: String,
    val currency: String,
    val balance: String,
    val balance_dis: String
)
