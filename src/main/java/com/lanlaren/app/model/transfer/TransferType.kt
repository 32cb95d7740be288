/*
 * Describes one transfer category by id, code and description, each a reassignable string.
 */
package com.lanlaren.app.model.transfer

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferType(
    var id: String,
    var code: String,
    var description: String
)
{
    override fun toString(): String {
        return "TransferType(id=$id, code=$code, description=$description)"
    }
}
