/*
 * Takes the same shape as the currency result: status code and message around a payload of
 * transfer categories.
 */
package com.lanlaren.app.model.transfer

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferTypeResult(
    val code: Int,
    val msg: String,
    var data: TransferTypeData
) {
    override fun toString(): String {
        return "TransferTypeResult(code=$code, msg=$msg, data=$data)"
    }
}
