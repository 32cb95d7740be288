/*
 * Immutable value pairing a text string with a link string.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardTransactionMore(
    val text: String,
    val link: String,
)
