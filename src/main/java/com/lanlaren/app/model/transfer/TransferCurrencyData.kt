/*
 * Wraps the list of currencies that a currency result carries as its payload.
 */
package com.lanlaren.app.model.transfer

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferCurrencyData(
    var currencies: ArrayList<TransferCurrency>
)
{
    override fun toString(): String {
        return "TransferCurrencyData(currencies=$currencies)"
    }
}
