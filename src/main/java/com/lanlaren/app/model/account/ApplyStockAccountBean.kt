/*
 * Response envelope whose data is nullable, so callers must check it before use.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ApplyStockAccountBean(
    val code: Int, val msg: String,
    val data: ApplyStockAccountData?
)
