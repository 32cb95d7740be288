package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

/**
 * 数据内容
 */
@JsonBean
data class DynamicDetailBean(
    val code: String,
    val msg: String,
    val title: String,
    val content: String,
)
