/*
 * Carries a code and message alongside a mutable list of FAQ groups.
 */
package com.lanlaren.app.model

@JsonBean
data class PrivateMessageFaqBean(
    val code: Int,
    val msg: String,
    val list: MutableList<PrivateMessageFaq>
)
