/*
 * Holds a code, msg and data reply whose data is a plain String, not an AccountApplyData.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AccountApplyBean(
    val code: Int,
    val msg: String,
    val data: String
)
