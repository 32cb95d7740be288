/*
 * Pairs a text string with an href string and has no other fields.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockTradingButton(
    val text: String,
    val href: String
)
