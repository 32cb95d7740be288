/*
 * Describes one labelled field: its value, icon, editable and required flags, a regex, error text
 * and a data type.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardApplyInfo(
    var field: String,
    var label: String,
    var value: String,
    var edit: Boolean,
    var icon: String,
    var regex: String,
    var error_text: String,
    var data_type: String,
    var required: Boolean,
)
