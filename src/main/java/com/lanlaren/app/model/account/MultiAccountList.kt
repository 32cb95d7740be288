/*
 * Response wrapper that holds a code, a message and one MultiAccountBean as its data.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class MultiAccountList(

    val code: Int,

    val msg: String,

    val data: MultiAccountBean
)
