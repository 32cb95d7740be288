package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

/**
 * 卡限额信息
 *
 */
@JsonBean
data class RocCardLimit(
    val current: String,
    val min: String,
    val max: String,
    val icon: String,
    val currency: String
)
