/*
 * Pairs income and expense totals, kept as strings, with a list of BillBeanData flows.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillBean(
    var income: String,
    var expense: String,
    var flows: kotlin.collections.ArrayList<BillBeanData>
)
