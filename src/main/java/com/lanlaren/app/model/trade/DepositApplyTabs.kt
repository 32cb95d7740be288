package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean
import com.lanlaren.app.model.pay.Fields
import java.util.ArrayList

/**
 * #### 描述：存款申请
 */
@JsonBean
data class DepositApplyTabs(
    val title: String,
    val summary: String,
    val account_type: String,
    val code: String,
    val icon: String,
    val description: String,
    val type: String,
    val mode: String,
    val account_id: String,
    val tab: String,
    val currency: String,
    val currency_icon: String,
    val fields: ArrayList<Fields>
)
