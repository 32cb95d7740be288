/*
 * Holds three read-only strings for one deposit entry; it does not implement Serializable.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class DepositWay(
    val depoist_icon:String,
    val deposit_url:String,
    val deposit_desc:String
) {
}
