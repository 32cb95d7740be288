/*
 * Pairs an integer status and two string fields with a nested RocCardListItem named next.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardApplyData(
    val status: Int,
    val virtual_physical: String,
    val card_id: String,
    val next: RocCardListItem
)
