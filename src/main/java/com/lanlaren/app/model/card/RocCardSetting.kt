/*
 * Holds the offline and online flags decoded from JSON.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardSetting(
    val offline: Boolean,
    val online: Boolean,

    ) {

}
