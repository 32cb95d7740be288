/*
 * Payload inside CardListBean: a mutable CardData list plus a terms string.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardListData (
    var cards: ArrayList<CardData>,
    var terms: String
)
