/*
 * Response envelope pairing a code and msg with an AccountListData page.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AccountList(
    var code: Int,
    var msg: String,
    var data: AccountListData
)
