/*
 * Holds a code, a msg and a non-null BrokerOnlineData payload.
 */
package com.lanlaren.app.model

@JsonBean
data class BrokerOnline(
    val code: Int,
    val msg: String,
    val data: BrokerOnlineData
)
