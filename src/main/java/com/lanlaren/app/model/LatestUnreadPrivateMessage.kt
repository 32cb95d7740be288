/*
 * Holds a code, a msg, an Int has_unread and one non-null message payload.
 */
package com.lanlaren.app.model

@JsonBean
data class LatestUnreadPrivateMessage(
    val code: Int,
    val msg: String,
    val has_unread: Int,
    val data: LatestUnreadPrivateMessageData
)
