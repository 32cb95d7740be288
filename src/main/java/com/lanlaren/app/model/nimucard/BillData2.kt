/*
 * Carries only the start and end dates of a billing period, with no card id.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillData2(
    var start_date: String,  //账单开始时间
    var end_date: String,  //账单结束时间
)
