/*
 * Holds one event record as strings, apart from an integer status field.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ReportingEvent(
    val uid: String,
    val platform: String,
    val event: String,
    val status: Int,
    val id: String,
    val create_time: String,
    val modify_stamp: String
)
