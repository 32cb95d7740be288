package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

/**
 * Date, status and images stay plain strings; user and to_user share the PrivateMessageUser shape.
 */
@JsonBean
data class PrivateMessage(
    val id: String,
    val uid: String,
    val to_uid: String,
    val relation_id: String,
    val title: String,
    val content: String,
    val images: String,
    val create_date: String,
    val status: String,
    val broker_uid: String,
    val to_broker_uid: String,
    val info: String,
    val user: PrivateMessageUser,
    val to_user: PrivateMessageUser
)
