/*
 * Mutable, Java-serializable pair of a display_strategy string and an integer delay_seconds value.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class SkipMobileBindingConfig(
    var display_strategy: String,
    var delay_seconds: Int
) : Serializable
