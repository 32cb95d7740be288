/*
 * Carries a card id together with the start and end dates of a billing period.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillData1(
    var card_id: String,
    var start_date: String,  //账单开始时间
    var end_date: String,  //账单结束时间
)
