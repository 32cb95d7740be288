/*
 * Top tier of the discovery nesting: the display fields, plus a list of child DiscoveryItem
 * entries.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class DiscoveryItemData(
    val id: String,
    val level: String,
    val title: String,
    val subtitle: String,
    val image_val: String,
    val url: String,
    val item: List<DiscoveryItem>
)
