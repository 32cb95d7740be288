/*
 * One transaction entry; its name, count, time and state are all kept as strings.
 */
package com.lanlaren.app.model

@JsonBean
data class TransactionBean(
    val name: String,
    val count: String,
    val time: String,
    val state: String
)
