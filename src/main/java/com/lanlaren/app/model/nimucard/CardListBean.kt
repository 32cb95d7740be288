/*
 * Top-level response wrapping a numeric code, a message and CardListData.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardListBean(
    var code: Int,
    var msg: String,
    var data: CardListData
)
