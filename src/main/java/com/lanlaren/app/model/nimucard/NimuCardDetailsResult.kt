/*
 * Pairs card details with an integer code and a message string.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class NimuCardDetailsResult(
    var code: Int,
    var msg: String,
    var data: NimuCardDetailsData
)
