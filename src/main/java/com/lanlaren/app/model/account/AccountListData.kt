/*
 * Carries a title, a has_more flag and a list of AccountBean entries.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AccountListData(
    var title: String,
    var has_more: Boolean,
    var accounts: List<AccountBean>
)
