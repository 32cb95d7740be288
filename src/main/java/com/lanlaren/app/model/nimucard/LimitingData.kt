/*
 * Pairs two LimitingBen entries, one under online and one under apple_pay.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class LimitingData (
    var `online`:LimitingBen,
    var apple_pay:LimitingBen
)
