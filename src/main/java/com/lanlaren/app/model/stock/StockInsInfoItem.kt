/*
 * Holds one detail entry of StockInsInfoData as three strings: a key, value and link.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StockInsInfoItem(
    val key: String,
    val value: String,
    val link: String
)
