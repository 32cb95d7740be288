/*
 * Single-field wrapper that nests the exchange rate under data.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferExchangeData(
    val rate: TransferExchangeRate
)
