/*
 * Holds a response made of an integer code, a message text and a VirtualCardAboutInfoData payload.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class VirtualCardAboutInfoResult(
    var code: Int,
    var msg: String,
    var data: VirtualCardAboutInfoData
)
