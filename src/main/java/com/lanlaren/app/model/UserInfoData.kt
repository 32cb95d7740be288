/*
 * Holds one user's profile as a mutable Serializable data class; every property is non-null,
 * including the email_validate and edit flags and the Int security_code_status.
 */
package com.lanlaren.app.model

import java.io.Serializable

@JsonBean
data class UserInfoData(
    var bano_id: String,
    var name: String,
    var mobile: String,
    var format_mobile: String,
    var last_name: String,
    var birth: String,
    var first_name: String,
    var full_address: String,
    var avatar: String,
    var full_name: String,
    var email: String,
    var email_validate: Boolean,
    var edit: Boolean,
    var security_code_status: Int,
) : Serializable
