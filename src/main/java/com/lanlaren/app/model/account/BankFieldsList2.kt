/*
 * Same code-and-message shape as BankFieldsList, but with a BankFieldsData2 payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BankFieldsList2(
    var code: Int,
    var msg: String,
    var data: BankFieldsData2
)
