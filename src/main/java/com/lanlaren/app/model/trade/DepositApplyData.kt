package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

/**
 * #### 描述：存款申请
 */
@JsonBean
data class DepositApplyData(
    val buttons: DepositApplyButtons,
    val tabs: List<DepositApplyTabs>
)
