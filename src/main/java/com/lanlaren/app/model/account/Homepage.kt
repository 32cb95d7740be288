/*
 * Holds three Int settings for homepage pro entry, homepage pro and preview, and implements
 * Serializable.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class Homepage(
        var homepage_pro_entry_enabled: Int,
        var homepage_pro_enabled: Int,
        var preview_enabled: Int
): Serializable
