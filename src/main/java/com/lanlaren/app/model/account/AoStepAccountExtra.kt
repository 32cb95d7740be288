package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

/**
 * Must stay Serializable because AoStepAccountOptions holds it in a Serializable field.
 */
@JsonBean
data class AoStepAccountExtra(
    val front: Int,
    val back: Int
):Serializable
