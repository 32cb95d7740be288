/*
 * Holds a button's description, icon, href, type and disabled fields, every value a string.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardButton(
    val desc: String,
    val icon: String,
    val href: String,
    val type: String,
    val disabled: String,
    val disabled_tip: String
)
