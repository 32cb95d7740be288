/*
 * Wraps StateMentData together with an integer code and a message string.
 */
package com.lanlaren.app.model.statements

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StateMentResult(var code: Int, var msg: String, var data: StateMentData)
