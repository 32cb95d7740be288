/*
 * Wraps one UserInfoData payload with an Int code and a message string, so the whole response
 * stays Serializable.
 */
package com.lanlaren.app.model

import java.io.Serializable

@JsonBean
data class UserInfoResult(
    var code: Int,
    var msg: String,
    var data: UserInfoData,
) : Serializable
