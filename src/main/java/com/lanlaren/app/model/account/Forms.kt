/*
 * Groups a currency code with its Fields list, commons strings, recipient type and PaymentType.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class Forms(
        var currency: String,
        var fields: ArrayList<Fields>,
        var commons: ArrayList<String>,
        var recipient_type: String,
        var payment_type: PaymentType
)
