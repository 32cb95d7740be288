/*
 * Holds a fee and its type with paired should and actual currency-amount values; every field is
 * non-null.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class ExchangeFee (
    var fee: String,
    var type: String,
    var should_currency: String,
    var should_amount: Double,
    var actual_currency: String,
    var actual_amount: Double
) : Serializable
