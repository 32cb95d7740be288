/*
 * Holds two strings, app and web; being Serializable, instances can go through Java serialization.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class Rounter(
    var app: String, var web: String
) : Serializable
