/*
 * Holds the user's trading stage string and an optional primary button.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockTradingButtonInfoData(
    val user_trading_stage: String,
    val primary_button: StockTradingButton?,
)
