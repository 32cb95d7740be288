/*
 * Holds the transfer categories that a type result carries as its payload.
 */
package com.lanlaren.app.model.transfer

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferTypeData(
    var categories: ArrayList<TransferType>
)
{
    override fun toString(): String {
        return "TransferTypeData(categories=$categories)"
    }
}
