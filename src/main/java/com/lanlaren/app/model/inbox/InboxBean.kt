package com.lanlaren.app.model.inbox

import com.lanlaren.app.model.JsonBean

/**
 * One notice of the inbox; create_time is kept as a string, not parsed.
 */
@JsonBean
data class InboxBean(
    var id: String,
    var title: String,
    var content: String,
    var create_time: String
)
