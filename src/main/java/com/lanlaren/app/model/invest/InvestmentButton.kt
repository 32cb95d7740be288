/*
 * Groups InvestmentBean items into two separate lists, index and account_myAccount, which are
 * serialized together.
 */
package com.lanlaren.app.model.invest

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class InvestmentButton(
    var index: ArrayList<InvestmentBean>,
    var account_myAccount: ArrayList<InvestmentBean>
): Serializable
