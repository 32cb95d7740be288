/*
 * One classify entry with string code and id, a des string, and create_time held as a Double.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class TransferClassifyBean(
    var code: String,
    var id: String,
    var create_time: Double,
    var des: String
) : Serializable
