/*
 * Holds the list of InvestmentBean entries that a CardResult carries.
 */
package com.lanlaren.app.model.invest

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardData(
    var list: ArrayList<InvestmentBean>
)
