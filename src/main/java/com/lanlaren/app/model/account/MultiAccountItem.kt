/*
 * Describes one currency entry by its name, code, symbol, des text and icon string.
 */
package com.lanlaren.app.model.account

data class MultiAccountItem (
    val name: String,
    val code: String,
    val symbol: String,
    val des: String,
    val icon: String
)
