/*
 * Groups one card with its account, buttons, transactions, a more entry and activation data.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardOverviewData(
    val card: RocCard,
    val account: RocCardAccount,
    val buttons: List<RocCardButton>,
    val transactions: List<RocCardTransactionItem>,
    val more: RocCardTransactionMore,
    val activate: RocCardActivate
)
