package com.lanlaren.app.model

/**
 * des: 获取OAuth令牌
 */
@JsonBean
data class OauthTokenBean(
    val access_token: String,
    val token_type: String,
    val refresh_token: String,
    val expires_in: Int,
    val scope: String,
    val reg_flag: Boolean,
    val profile: ProfileBean,
    val invite_skip: Boolean,
    val bind_phone_page_texts: BindPhone
)
