/*
 * Mutable record of a field key, its value and a display label.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class PaymentType(
    var field: String,
    var value: String,
    var label: String,
)
