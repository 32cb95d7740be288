/*
 * Data class bundling an integer code, a message string and a BankFieldsData payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BankFieldsList(
    var code: Int,
    var msg: String,
    var data: BankFieldsData
)
