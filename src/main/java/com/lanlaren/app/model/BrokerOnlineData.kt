/*
 * Pairs an Int online value with the broker's string UID.
 */
package com.lanlaren.app.model

@JsonBean
data class BrokerOnlineData(
    val online: Int,
    val broker_roc_uid: String
)
