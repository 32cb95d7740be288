/*
 * Pairs a code and message with a triggered flag and a message id.
 */
package com.lanlaren.app.model

@JsonBean
data class PostPrivateMessageContextMessageResult(
    val code: Int ,
    val msg: String,
    val triggered: Boolean,
    val messageId: String
)
