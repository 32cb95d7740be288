/*
 * Pairs an integer code and message with a list of StockCommonTab entries in data.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockCommonTabsBean(
    val code: Int,
    val msg: String,
    val data: List<StockCommonTab>
)
