/*
 * Pairs a status code and message with the address field list payload.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
class UserAddressResult(
    var code: Int,
    var msg: String,
    var data: UserAddressData
)
