/*
 * Response envelope with a numeric code, a message and a non-null AoSubmitData payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AoSubmitBean(val code: Int, val msg: String, val data: AoSubmitData)
