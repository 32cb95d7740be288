/*
 * A date range whose start and end are kept as plain strings.
 */
package com.lanlaren.app.model.statements

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StatementDate(var start: String, var end: String)
