/*
 * Holds a code, a msg and two string IDs: id and appoint_id.
 */
package com.lanlaren.app.model

@JsonBean
data class PostPrivateMessageAppointmentResult(
    val code: Int,
    val msg: String,
    val id: String,
    val appoint_id: String
)
