/*
 * Pairs a ValidateMsg payload with an Int code and a message; unlike UserInfoResult, it is not
 * Serializable.
 */
package com.lanlaren.app.model

@JsonBean
data class ValidateMsgBean(
    var code: Int,
    var msg: String,
    var data: ValidateMsg,

    )
