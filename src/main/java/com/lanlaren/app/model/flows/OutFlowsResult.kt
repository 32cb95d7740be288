/*
 * Holds a response made of a numeric code, a message and an OutFlowsData payload.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class OutFlowsResult(
    var code: Int,
    var msg: String,
    var data: OutFlowsData
)
