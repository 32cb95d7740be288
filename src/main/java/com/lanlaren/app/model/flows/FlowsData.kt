/*
 * Top level of the flows data: a list of date-grouped FlowsArray entries.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class FlowsData(
    var flows: ArrayList<FlowsArray>
)
