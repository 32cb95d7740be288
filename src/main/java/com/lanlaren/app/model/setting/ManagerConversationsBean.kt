package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

/**
 * Every field is non-nullable, so all four must be supplied.
 */
@JsonBean
data class ManagerConversationsBean(
    val code: Int,
    val msg: String,
    val to_uid: String,
    val list: List<ManagerConversation>
)
