/*
 * Carries one flow record, keeping raw values such as a Double amount and Int status and type
 * codes beside ready-made strings amount_dis, status_dis, href and icon.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class FlowsBean(
    var id: String,
    var uid: String,
    var amount: Double,
    var status: Int,
    var type: Int,
    var time: String,
    var contact: String,
    var currency: String,
    var order_no: String,
    var account_id: String,
    var create_time: String,
    var description: String,
    var amount_dis: String,
    var status_dis: String,
    var href: String,
    var icon: String
)
