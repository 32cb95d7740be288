/*
 * Describes one bill flow entry, pairing text fields with numeric amount, status and type values.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillBeanData(
    var description: String,
    var amount_dis: String,
    var time: String,
    var id: String,
    var uid: String,
    var contact: String,
    var currency: String,
    var href: String,
    var order_no: String,
    var account_id: String,
    var status_dis: String,
    var amount: Double,
    var status: Int,
    var type: Int,
    var icon: String
)
