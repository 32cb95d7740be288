/*
 * Wraps one AoStepAccountData with code and msg; every nested type is also Serializable, so the
 * tree can be Java-serialized.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class AoStepAccountBean(
    val code: Int,
    val msg: String,
    val data: AoStepAccountData
): Serializable
