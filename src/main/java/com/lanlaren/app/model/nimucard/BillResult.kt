/*
 * Pairs an integer code and a message with a BillBean payload, as a plain class rather than a data
 * class.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
class BillResult(
    var code: Int,
    var msg: String,
    var data: BillBean,
)
