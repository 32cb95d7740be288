/*
 * Holds one message: Int id and type, string content and create_date, plus the broker's UID and
 * three name forms.
 */
package com.lanlaren.app.model

@JsonBean
data class LatestUnreadPrivateMessageData(
    val id: Int,
    val content: String,
    val message_type: Int,
    val create_date: String,
    val broker_uid: String,
    val broker_last_name: String,
    val broker_full_name: String,
    val broker_short_name: String
)
