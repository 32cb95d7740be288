/*
 * Holds a title, currency, deposit selection description and a list of DepositWay entries.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.util.ArrayList

@JsonBean
data class SavingAccountData(
    val title: String,
    val currency: String,
    val deposit_select_desc: String,
    val deposit_ways: ArrayList<DepositWay>
)
