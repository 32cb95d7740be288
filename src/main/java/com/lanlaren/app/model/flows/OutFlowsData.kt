/*
 * Wraps a mutable java.util.ArrayList of OutFlowBean records under flows.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

import java.util.ArrayList

@JsonBean
data class OutFlowsData(var flows: ArrayList<OutFlowBean>)
