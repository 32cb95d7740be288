/*
 * Serializable data class carrying an integer code, a message string and a ConfigData payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class ConfigBean(
    var code: Int,
    var msg: String,
    var data: ConfigData
):Serializable
