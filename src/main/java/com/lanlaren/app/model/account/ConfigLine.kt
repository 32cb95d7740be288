/*
 * Holds one entry of ConfigData's lines list as three plain strings.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class ConfigLine(
    var name: String,
    var domain: String,
    var ping: String,
) : Serializable
