/*
 * Carries a numeric code and a message, both read-only after construction.
 */
package com.lanlaren.app.model

@JsonBean
data class BaseResult(
    val code: Int,
    val msg: String,
)
