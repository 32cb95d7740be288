/*
 * Holds a single bano_id string, which BanoIdBean nests as its data.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BanoBean(
        var bano_id:String,
)
