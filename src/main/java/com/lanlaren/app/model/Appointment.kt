package com.lanlaren.app.model

/**
 * Only appoint_time and status are non-null; callers must handle null in every other field.
 */
@JsonBean
data class Appointment(
    val id: String?,              // 预约ID
    val message_id: String?,      // 私信ID
    val uid: String?,             // 用户UID
    val to_uid: String?,          // 目标UID
    val appoint_time: String,       // 预约时间
    val status: String,                   // 预约状态
    val remark: String?,          // 备注
    val create_date: String?,     // 预约创建时间
    val update_date: String?      // 预约更新时间
)
