/*
 * Describes one card category entry: display texts, icon, an availability flag, type and category.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardCategoriesItem(
    val summary: String,
    val name: String,
    val icon: String,
    val available: Boolean,
    val description: String,
    val tip: String,
    val type: String,
    val category: String
)
