/*
 * Pairs a title with a list of MultiAccountItem currency entries.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class MultiAccountBean(
    val title: String,
    val currencies: List<MultiAccountItem>
)
