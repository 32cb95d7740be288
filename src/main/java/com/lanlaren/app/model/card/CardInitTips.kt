/*
 * Holds a single tips text as its only field.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardInitTips(
    val tips: String
)
