/*
 * Wraps a code and message around appointment data that may be null.
 */
package com.lanlaren.app.model

@JsonBean
data class PrivateMessageAppointmentBean(
    val code: Int ,
    val msg: String,
    val data: PrivateMessageAppointmentData?
)
