package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * 预览比例
 */
@JsonBean
data class OrdersPreviewBean(
    val code: String,
    val msg: String,
    val data: OrdersPreviewData?,
)
