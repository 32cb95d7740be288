/*
 * A named FAQ group with a sort order and a mutable list of its items.
 */
package com.lanlaren.app.model

@JsonBean
data class PrivateMessageFaq(
    val id: Int,
    val name: String,
    val sort_order: Int,
    val items: MutableList<PrivateMessageFaqItem>
)
