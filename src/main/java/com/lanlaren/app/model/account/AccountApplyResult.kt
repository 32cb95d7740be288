/*
 * Pairs code and msg with a nested AccountApplyData, where AccountApplyBean keeps data as a
 * String.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AccountApplyResult(var code:Int,
                              var msg:String,
                              var data: AccountApplyData) {
}
