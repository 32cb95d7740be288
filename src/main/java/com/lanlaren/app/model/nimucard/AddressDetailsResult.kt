/*
 * Holds a response code and message wrapping an AddressDetailsData payload.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AddressDetailsResult(
    var code: Int, var msg: String,
    var data: AddressDetailsData
)
