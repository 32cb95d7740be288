/*
 * Holds a code, a message and RounterData; being Serializable, it can pass through Java
 * serialization.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class AccountARouter(
    var code: Int,
    var msg: String,
    var data: RounterData
) : Serializable
