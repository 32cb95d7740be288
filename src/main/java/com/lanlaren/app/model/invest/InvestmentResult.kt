/*
 * Wraps an InvestmentData payload with an integer code and message string.
 */
package com.lanlaren.app.model.invest

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class InvestmentResult(
    var code: Int,
    var msg: String,
    var data: InvestmentData
) : Serializable
