/*
 * One limit entry: current, min and max doubles, with currency and icon strings.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class LimitingBen (
    var current: Double,
    var min: Double,
    var max: Double,
    var currency: String,
    var icon: String
)
