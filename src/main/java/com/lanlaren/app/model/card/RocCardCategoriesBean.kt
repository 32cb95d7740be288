/*
 * Same code-and-message envelope as RocCardApplyBean, carrying a RocCardCategoriesData payload
 * instead.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardCategoriesBean(
    val code: Int,
    val msg: String,
    val data: RocCardCategoriesData
)
