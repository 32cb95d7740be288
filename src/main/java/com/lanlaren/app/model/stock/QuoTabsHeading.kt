package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * 商品详情头
 */
@JsonBean
data class QuoTabsHeading(
    val stock: String,
    val down_text: String,
    val up_text: String,
    val range_text: String
)
