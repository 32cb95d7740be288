/*
 * Pairs an enabled flag with region strings and can be Java-serialized.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class VoiceCaptcha(var enabled: Boolean, var supported_regions: List<String>) :
    Serializable
