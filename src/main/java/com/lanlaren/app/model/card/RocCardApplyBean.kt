/*
 * Wraps an integer code and message around one RocCardApplyData payload.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardApplyBean(
    val code: Int,
    val msg: String,
    val data: RocCardApplyData
)
