package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

/**
 * Carries code and msg like its sibling beans, plus a PrivateMessage list.
 */
@JsonBean
data class PrivateMessageBean(
    val code: Int,
    val msg: String,
    val to_uid: String,
    val to_user_name: String,
    val list: List<PrivateMessage>
)
