/*
 * Payload carried in AoSubmitBean; statuses and levels are integers, while times are kept as
 * strings.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AoSubmitData(
    val status: Int,
    val step: String,
    val id: String,
    val create_time: String,
    val modify_stamp: String,
    val additional_status: Int,
    val additional_level: Int
)
