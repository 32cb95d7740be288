/*
 * Holds three non-null strings named id, type and desc, with no defaults.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferInDepositWayAccount(
    val id: String,
    val type: String,
    val desc: String
)
