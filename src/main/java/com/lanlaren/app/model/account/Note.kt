/*
 * Holds a mutable title and content string, and does not implement Serializable.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class Note(
        var title: String,
        var content: String
)
