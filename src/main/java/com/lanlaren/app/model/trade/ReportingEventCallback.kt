/*
 * Pairs an integer status with the id of a record.
 */
package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ReportingEventCallback(
    val status: Int,
    val id: String //记录id
)
