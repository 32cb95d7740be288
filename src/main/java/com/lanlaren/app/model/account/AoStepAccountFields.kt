package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

/**
 * default_value is typed Any, so its runtime type depends on the parsed input, and Java
 * serialization fails if that value isn't Serializable.
 */
@JsonBean
data class AoStepAccountFields(
    val required: Int,
    val field_name: String,
    val data_type: String,
    val reg: String,
    val default_value: Any,
    val options: MutableList<AoStepAccountOptions>
):Serializable
