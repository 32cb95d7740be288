/*
 * Holds a server public key string with its time and expire_time as mutable Long values.
 */
package com.lanlaren.app.model

@JsonBean
data class PublicKey(
    var expire_time: Long,
    var time: Long,
    var server_pub: String
)
