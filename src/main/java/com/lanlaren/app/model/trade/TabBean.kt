/*
 * Pairs an integer type with a name string, both required with no defaults.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TabBean(
    val type: Int,
    val name: String
)
