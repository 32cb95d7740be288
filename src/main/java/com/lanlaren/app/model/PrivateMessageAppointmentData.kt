/*
 * Appointment record tying a message id and two user ids to time, status and remark strings, all
 * non-null.
 */
package com.lanlaren.app.model

@JsonBean
data class PrivateMessageAppointmentData(
    val id: Int ,
    val message_id: String,
    val uid: String,
    val to_uid: String,
    val appoint_time: String,
    val status: String,
    val remark: String,
    val create_date: String,
    val update_date: String
)
