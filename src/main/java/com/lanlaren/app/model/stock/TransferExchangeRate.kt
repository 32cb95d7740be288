/*
 * Describes one currency conversion: a numeric rate, both currencies and amounts.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * Only the rate is numeric; each amount is a string with a _dis string counterpart.
 */
@JsonBean
data class TransferExchangeRate(
    val rate: Double,
    val from_currency: String,
    val to_currency: String,
    val from_amount: String,
    val to_amount: String,
    val from_amount_dis: String,
    val to_amount_dis: String,
)
