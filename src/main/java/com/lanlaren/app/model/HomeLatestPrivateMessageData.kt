/*
 * Carries the content, id and from_uid of one message, all as non-null strings.
 */
package com.lanlaren.app.model

@JsonBean
data class HomeLatestPrivateMessageData(
    val content:String,
    val id:String,
    val from_uid:String
)
