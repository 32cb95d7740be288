/*
 * Pairs a numeric code and a message with a HomeData payload.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean

@JsonBean
data class HomeResult(
    var code: Int,
    var msg: String,
    var data: HomeData
)
