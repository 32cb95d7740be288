/*
 * Bundles BillData2 date values, a BillData1 list and an Account list into one payload.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BillData(
    var account_opened_date: BillData2,
    var card_dates: kotlin.collections.ArrayList<BillData1>,
    var card_date: BillData2,
    var accounts: kotlin.collections.ArrayList<Account>
)
