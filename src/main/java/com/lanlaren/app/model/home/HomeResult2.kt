/*
 * Uses the same code and message envelope as HomeResult, but carries HomeData2.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean

@JsonBean
data class HomeResult2(
    var code: Int,
    var msg: String,
    var data: HomeData2
)
