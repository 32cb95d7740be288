package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

/**
 * Holds two separate counts, unread and cnt, both as Int.
 */
@JsonBean
data class PrivateMessageUnread(
    val code: Int,
    val msg: String,
    val unread: Int,
    val cnt: Int
)
