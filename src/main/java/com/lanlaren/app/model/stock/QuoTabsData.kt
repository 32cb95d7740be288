package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * 数据内容
 */
@JsonBean
data class QuoTabsData(
    val heading: QuoTabsHeading,
    val tabs: MutableList<StockCommonTab>
)
