/*
 * Immutable value holding a field string, a label string and two boolean flags, bold and colon.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SavingAccountMethod(
    val field: String,
    val bold: Boolean,
    val colon: Boolean,
    val label: String,
)
