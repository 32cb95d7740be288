/*
 * Payload carrying a uid, a secret and a customer_id, all as strings.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardSdkInitData (
    val uid: String,
    val secret: String,
    val customer_id: String
)
