/*
 * Groups a title and a currency_icon string with a list of TransferInDepositWayAccount entries.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferInDepositWayData(
    val title: String,
    val currency_icon: String,
    val accounts: List<TransferInDepositWayAccount>
)
