/*
 * Reports whether an appointment exists, with broker names and ids; appoint_time alone is
 * nullable.
 */
package com.lanlaren.app.model

@JsonBean
data class PrivateMessageAppointmentStatusBean(
    val code: Int ,
    val msg: String,
    val has_appointment: Boolean,
    val broker_last_name: String,
    val appoint_time: String?,
    val broker_full_name: String,
    val relation_id: String,
    val to_uid: String
)
