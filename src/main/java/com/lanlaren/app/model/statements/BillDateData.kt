/*
 * Pairs a statement-date range with a flow-date range, both StatementDate values.
 */
package com.lanlaren.app.model.statements

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillDateData(var statement_date: StatementDate, var flow_date: StatementDate)
