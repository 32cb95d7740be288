package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * 数据内容
 */
@JsonBean
data class OrdersPreviewData(
    val symbol: String,
    val action: String,
    val side: String,
    val order_type: String,
    val qty: String,
    val cur_price: String,
    val init_margin: String,
    val cur_margin_free: String,
    val post_margin_free: String,
    val cur_margin_rate: String,
    val post_margin_rate: String
)
