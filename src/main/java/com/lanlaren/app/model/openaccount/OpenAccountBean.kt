/*
 * Holds six mutable fields: an id, a status code, a step string, an additional status and level,
 * and a completion stamp as Long.
 */
package com.lanlaren.app.model.openaccount

data class OpenAccountBean(
    var id: String,
    var status: Int,
    var step: String,
    var additional_status: String,
    var additional_level: Int,
    var completed_stamp: Long
)
