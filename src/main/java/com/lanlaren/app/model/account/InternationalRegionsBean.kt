/*
 * Response wrapper that holds a code, a message and a list of Country records.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.db.data.Country
import com.lanlaren.app.model.JsonBean

@JsonBean
data class InternationalRegionsBean(
    val code: Int,
    val msg: String,
    val data: List<Country>
)
