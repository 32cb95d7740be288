/*
 * Holds a response made of an integer code, a message text and an OpenAccountBean payload.
 */
package com.lanlaren.app.model.openaccount

import com.lanlaren.app.model.JsonBean

@JsonBean
data class OpenAccount(
    var code: Int,
    var msg: String,
    var data: OpenAccountBean
)
