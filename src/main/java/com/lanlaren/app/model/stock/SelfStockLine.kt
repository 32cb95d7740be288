/*
 * Holds an integer code, a message, and a map from string keys to float arrays.
 */
package com.lanlaren.app.model.stock

import java.util.HashMap

data class SelfStockLine(
    val code: Int,
    val msg: String,
    val data: HashMap<String, Array<Float>>
)
