/*
 * Carries a list of CardCategoriesItem entries plus a single apply_title string.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardCategoriesData(
    val categories: List<CardCategoriesItem>,
    val apply_title: String
)
