/*
 * Holds the share text, description and url for sharing as a user.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class UserShareData(
    var share: String,
    var description: String,
    var url: String
)
