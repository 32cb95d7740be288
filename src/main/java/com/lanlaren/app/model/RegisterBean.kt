/*
 * Uses the same code and msg envelope, with a non-null OauthTokenBean as data.
 */
package com.lanlaren.app.model

@JsonBean
data class RegisterBean(
    val code: Int,
    val msg: String,
    val data: OauthTokenBean
)
