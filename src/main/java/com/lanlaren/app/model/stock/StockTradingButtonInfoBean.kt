/*
 * Response envelope: status code, message, and nullable trading-button data.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockTradingButtonInfoBean(
    val code: Int,
    val msg: String,
    val data: StockTradingButtonInfoData?,
)
