package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

/**
 * #### 描述：存款申请
 */
@JsonBean
data class DepositApplyButtons(
    val complete: String,
    val another: String,
    val response: String,
)
