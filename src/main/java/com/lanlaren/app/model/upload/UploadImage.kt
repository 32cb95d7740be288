/*
 * Holds one entry of the upload response's image link list, as two strings.
 */
package com.lanlaren.app.model.upload

import com.lanlaren.app.model.JsonBean

@JsonBean
data class UploadImage(
    var relative: String,
    var absolute: String
)
