/*
 * Immutable data holder for one card's ids, status and category.
 */
package com.lorrabex.sdk.card.model

data class CardListItem(
    val id: String,
    val uid: String,
    val status: String,
    val card_category: String
)
