/*
 * Describes one labelled account field with its value, required and bold flags, and a list of
 * display strings.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable
import java.util.ArrayList

@JsonBean
data class AccountFieldBean(
    var field: String,
    var label: String, // 描述标签
    var value: String,
    var required: Boolean,
    var bold: Boolean,
    var display: ArrayList<String>
) : Serializable
