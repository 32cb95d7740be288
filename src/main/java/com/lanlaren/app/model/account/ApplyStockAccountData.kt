/*
 * Payload of ApplyStockAccountBean; unlike AoSubmitData, status here is a String, not an Int.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ApplyStockAccountData(
    val uid: String,
    val status: String,
    val id: String,
    val lid: Int,
    val create_time: String,
    val modify_stamp: String,
    val account_type: String
)
