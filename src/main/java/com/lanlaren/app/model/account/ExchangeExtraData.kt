/*
 * Bundles fee and reason lists with an exchange rate, and is the payload that ExchangeExtra
 * carries.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable
import java.util.ArrayList

@JsonBean
data class ExchangeExtraData(
    var fees:ArrayList<ExchangeFee>,
    var reasons:ArrayList<TransferReasonBean>,
    var exchange_rate:ExchangeRateData
) :Serializable{
}
