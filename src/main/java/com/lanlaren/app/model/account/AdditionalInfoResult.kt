/*
 * Envelope of code and msg whose data is nullable, so callers must null-check it before use.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
class AdditionalInfoResult(
    val code: Int,
    val msg: String,
    val data: AdditionalInfoData?
)
