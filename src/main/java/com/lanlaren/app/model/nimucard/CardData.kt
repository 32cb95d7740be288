/*
 * Holds one card's fields decoded from JSON; all ten are non-null strings.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

/**
 * Implements java.io.Serializable, so a card can pass through Java object serialization.
 */
@JsonBean
data class CardData(
    var status: String,
    var virtual_physical: String,
    var expiry: String,
    var card_no: String,
    var card_id: String,
    var description: String,
    var cvv2: String,
    var expiry_2: String,
    var unmask_card_no: String,
    var holder: String
) : Serializable
