/*
 * Wraps a numeric code and message around one SavingAccountDetailsData payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SavingAccountDetailsBean(val code: Int, val msg: String, val data: SavingAccountDetailsData)
