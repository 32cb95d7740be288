/*
 * Holds one tab entry: a type, name, two URL strings, a list of stock strings, a detail type and
 * an integer display type.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockCommonTab(
    val type: String,
    val name: String,
    val jump_url: String,
    val stock_list: List<String>,
    val url: String,
    val detail_type: String,
    val display_type: Int
)
