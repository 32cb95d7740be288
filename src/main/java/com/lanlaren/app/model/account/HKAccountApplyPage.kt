/*
 * Holds a mutable title and content string, and implements Serializable so instances can be
 * serialized.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class HKAccountApplyPage(
        var title: String,
        var content: String
): Serializable
