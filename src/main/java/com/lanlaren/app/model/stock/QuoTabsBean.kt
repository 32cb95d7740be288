package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * 商品详情Tab
 */
@JsonBean
data class QuoTabsBean(
    val code: Int,
    val msg: String,
    val data: QuoTabsData
)
