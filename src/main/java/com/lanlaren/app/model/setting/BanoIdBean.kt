/*
 * Pairs a BanoBean payload with an integer code and a msg string.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BanoIdBean(
        var code:Int,
        var msg:String,
        var data:BanoBean
)
