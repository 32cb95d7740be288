/*
 * Pairs an Int code and msg string with a FlowsData payload.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class FlowsResult(var code: Int, var msg: String, var data: FlowsData)
