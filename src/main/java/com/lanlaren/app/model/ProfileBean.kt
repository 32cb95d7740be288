/*
 * Holds one user profile; create_time stays a String, and invite_status and security_code_status
 * are plain Int codes.
 */
package com.lanlaren.app.model

@JsonBean
data class ProfileBean(
    val lang: String,
    val id: String,
    val create_time: String,
    val avatar: String,
    val invite_code: String,
    val invite_status: Int,
    val user_language: String,
    val security_code_status: Int
)
