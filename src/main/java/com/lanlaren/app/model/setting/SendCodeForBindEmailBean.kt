/*
 * Holds the payload of the bind-email code response: a single expired value.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SendCodeForBindEmailBean(
    var expired: Long
)
