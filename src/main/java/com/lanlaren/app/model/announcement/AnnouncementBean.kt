/*
 * Holds one announcement's id, type, title and content, plus an integer closed field.
 */
package com.lanlaren.app.model.announcement

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AnnouncementBean(
    var id: String,
    var type: String,
    var title: String,
    var closed: Int,
    var content: String
)
