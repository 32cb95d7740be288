/*
 * Holds one field-value-label entry with bold and colon flags and an icon string, and is
 * Serializable.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class Fields(var field: String, var value: String, var label: String, var bold: Boolean,var colon:Boolean,var icon:String): Serializable
