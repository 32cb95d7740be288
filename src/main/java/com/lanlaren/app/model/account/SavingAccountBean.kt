/*
 * Wraps a numeric code and message around one SavingAccountData payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SavingAccountBean(val code: Int, val msg: String, val data: SavingAccountData)
