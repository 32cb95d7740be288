package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

/**
 * Must stay Serializable because the options list in AoStepAccountFields holds it.
 */
@JsonBean
data class AoStepAccountOptions(
    val key: String,
    val value: String,
    val extra: AoStepAccountExtra
):Serializable
