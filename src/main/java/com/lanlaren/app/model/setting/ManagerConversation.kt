/*
 * Holds one conversation entry's ids, user name, avatar, last message time and content, title,
 * broker name, status and integer count, all as read-only vals, unlike the other beans.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ManagerConversation(
        val new_id: String,
        val uid: String,
        val user_name: String,
        val avatar: String,
        val last_msg_ctime: String,
        val last_msg_content: String,
        val latest_app_msg_title: String,
        val relation_id: String,
        val broker_name: String,
        val status: String,
        val num: Int
)
