/*
 * Groups eight non-null, mutable String properties in one Java-serializable data class whose
 * equality compares every field.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class ConfigRouter(
    var account_opening: String, var account: String,
    var discovery: String, var additional: String,
    var investment: String, var address: String,
    var problem: String, var about_us: String
) : Serializable
