/*
 * Holds one currency entry (name, icon, code and symbol); being Serializable, instances can go
 * through Java serialization.
 */
package com.lanlaren.app.model.transfer

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class TransferCurrency(
    var currency_name: String,
    var icon: String,
    var currency_code: String,
    var symbol: String
) : Serializable
{
    // Writes out the same text a data class would generate, naming all four fields.
    override fun toString(): String {
        return "TransferCurrency(currency_name=$currency_name, icon=$icon, currency_code=$currency_code, symbol=$symbol)"
    }
}
