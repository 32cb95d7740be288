/*
 * Per-card payload of card and build ids, a secret, a customer_id and phone_last4, all as non-null
 * strings.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardSdkSecretData (
    val build_card_id: String,
    val secret: String,
    val card_id: String,
    val build_uid: String,
    val customer_id: String,
    val phone_last4: String
)
