/*
 * Serializable data class holding two strings, privacy and tos, both non-null and mutable.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class ConfigAgreement(
var privacy:String,
var tos:String,
):Serializable
