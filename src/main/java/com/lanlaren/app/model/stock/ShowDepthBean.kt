/*
 * Wraps an integer code and message around a single ShowDepthData value held in data.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class ShowDepthBean(
    val code: Int,
    val msg: String,
    val data: ShowDepthData
)
