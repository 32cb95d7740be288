/*
 * Wraps an integer code and message around one StockInsInfoData value held in data.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockInsInfoBean(
    val code: Int,
    val msg: String,
    val data: StockInsInfoData
)
