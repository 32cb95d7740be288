/*
 * Carries one Boolean pass flag, the payload that ValidateMsgBean wraps.
 */
package com.lanlaren.app.model

@JsonBean
data class ValidateMsg(
    var pass: Boolean,

    )
