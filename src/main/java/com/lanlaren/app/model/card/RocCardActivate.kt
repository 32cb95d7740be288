/*
 * Bundles two icons, two texts, a link and a background colour, all non-null strings.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardActivate(
    val icon_go: String,
    val text_go: String,
    val link: String,
    val bgcolor: String,
    val text_tip: String,
    val icon_tip: String
)
