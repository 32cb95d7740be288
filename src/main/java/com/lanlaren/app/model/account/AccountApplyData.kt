/*
 * Carries detail_url and account_id as mutable strings; AccountApplyResult nests it as data.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AccountApplyData(var detail_url:String,
                            var account_id:String) {
}
