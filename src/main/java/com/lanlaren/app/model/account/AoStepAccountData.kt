package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

/**
 * Nested field and option types must stay Serializable, or serializing this fails.
 */
@JsonBean
data class AoStepAccountData(
    val step: String,
    val des: String,
    val fields: MutableList<AoStepAccountFields>,
    val pre: String
):Serializable
