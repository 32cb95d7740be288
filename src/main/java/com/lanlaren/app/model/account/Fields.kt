/*
 * Describes one input field with validation regex, required flag and labels; only userInput may be
 * null.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class Fields (
    var field: String,
    var required: Boolean,
    var regex: String,
    var type: String,
    var error_text: String,
    var label: String,
    var placeholder: String,
    var help_text: String,
    var userInput: String?
)
