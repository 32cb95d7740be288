package com.lanlaren.app.model.inbox

import com.lanlaren.app.model.JsonBean

/**
 * Response envelope: code and msg alongside the notices not yet read.
 */
@JsonBean
data class UnReadNoticeResult(
    var code: Int,
    var msg: String,
    var data: List<InboxBean>
)
