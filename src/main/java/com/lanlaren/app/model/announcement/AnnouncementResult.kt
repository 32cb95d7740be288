/*
 * Wraps one AnnouncementBean together with an integer code and message string.
 */
package com.lanlaren.app.model.announcement

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AnnouncementResult(var code: Int, var msg: String, var data: AnnouncementBean)
