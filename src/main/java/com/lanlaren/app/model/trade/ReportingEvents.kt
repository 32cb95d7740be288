/*
 * Holds an integer code, a message string and a list of ReportingEvent entries.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ReportingEvents(
    val code: Int,
    val msg: String,
    val data: List<ReportingEvent>
)
