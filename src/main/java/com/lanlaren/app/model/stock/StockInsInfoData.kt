/*
 * Holds the list of StockInsInfoItem details that StockInsInfoBean nests in its data field.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockInsInfoData(
    val details: List<StockInsInfoItem>
)
