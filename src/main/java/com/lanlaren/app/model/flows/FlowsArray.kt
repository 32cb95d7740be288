/*
 * Holds one date string together with the flow records listed under it.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class FlowsArray(
    var date: String,
    var flows: ArrayList<FlowsBean>
)
