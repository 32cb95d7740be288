/*
 * Wraps a status code and message around the user share payload.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class UserShareResult(
    var code: Int,
    var msg: String,
    var data: UserShareData
)
