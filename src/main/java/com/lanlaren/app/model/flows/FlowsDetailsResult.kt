/*
 * Wraps a response: an Int code, a msg string, and a FlowsDetailsData payload.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class FlowsDetailsResult(var code: Int, var msg: String, var data: FlowsDetailsData)
