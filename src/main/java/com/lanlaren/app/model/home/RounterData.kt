/*
 * Wraps a list of RounterBean items as buttons, and is Serializable because each element is.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class RounterData(
    var buttons: List<RounterBean>
): Serializable
