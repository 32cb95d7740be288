/*
 * Wraps a PublicKey as data alongside the response's code and msg.
 */
package com.lanlaren.app.model

@JsonBean
data class PublicKeyBean(
    var code: Int,
    var msg: String,
    var data: PublicKey
)
