package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

/**
 * is_broker is typed Int rather than Boolean, so it holds a number.
 */
@JsonBean
data class PrivateMessageUser(
    val user_name: String,
    val broker_name: String,
    val avatar: String,
    val uid: String,
    val is_broker: Int
)
