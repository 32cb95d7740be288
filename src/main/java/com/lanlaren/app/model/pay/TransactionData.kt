/*
 * Carries one payment order as an order number, a string amount, an account name, a Fields list,
 * return and logout flags, and an integer security mode.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class TransactionData(
    var order_no: String,
    var amount: String,
    var account_name: String,
    var fields: ArrayList<Fields>,
    var can_be_return: Boolean,
    var can_be_logout: Boolean,
    var security_mode: Int,
) : Serializable
