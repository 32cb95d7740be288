/*
 * Wraps BillDateData together with an integer code and a message string.
 */
package com.lanlaren.app.model.statements

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillDateResult(var code: Int, var msg: String, var data: BillDateData)
