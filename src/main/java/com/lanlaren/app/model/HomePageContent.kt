/*
 * Holds one home-page block: titles, its entries, optional stock rows and per-chart float series.
 */
package com.lanlaren.app.model

import com.lanlaren.app.model.stock.StockListItem

/**
 * Every field is nullable; only the two stock fields have defaults, both null.
 */
@JsonBean
data class HomePageContent(
    val title: String?,
    val tag_title: String?,
    val sub_title: String?,
    val right_title: String?,
    val right_title_url: String?,
    val list: List<HomePageContentItem>?,
    val stockListItems: List<StockListItem>? = null,
    val stockLineMap: Map<String, Array<Float>>? = null, // 每张图的数据映射
    val uid: String?,
    val content: String?,
    val id: String?,
    val from_uid: String?,
)
