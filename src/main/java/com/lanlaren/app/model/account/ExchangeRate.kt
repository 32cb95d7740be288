/*
 * Wraps an ExchangeRateData payload with a numeric code and message.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class ExchangeRate (
    var code: Int,
    var msg: String,
    var data: ExchangeRateData
) : Serializable
