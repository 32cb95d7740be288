/*
 * Holds one discovery entry with id, level, title, subtitle, image value and url, and has no
 * children.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class Discovery (
    val id: String,
    val level: String,
    val title: String,
    val subtitle: String,
    val image_val: String,
    val url: String,
)
