/*
 * Wraps a status code and message around the bind-email code payload.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SendCodeForBindEmailResult(
    var code: Int,
    var msg: String,
    var data: SendCodeForBindEmailBean
)
