/*
 * Holds a title, description and placeholder text, all read-only after construction.
 */
package com.lanlaren.app.model

@JsonBean
data class BindPhone(val title: String,
val description: String,
val placeholder: String) {

}
