package com.lanlaren.app.model.trade

import com.lanlaren.app.model.JsonBean

/**
 * #### 描述：存款申请
 */
@JsonBean
data class DepositApply(
    val code: Int,
    val msg: String,
    val data: DepositApplyData
)
