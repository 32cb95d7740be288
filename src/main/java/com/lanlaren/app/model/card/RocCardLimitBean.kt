package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

/**
 * 线上线下限额信息
 *
 */
@JsonBean
data class RocCardLimitBean(
    val offline: RocCardLimit,
    val online: RocCardLimit
)
