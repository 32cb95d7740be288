/*
 * A plain class rather than a data class, so equality is identity-based; all six fields are
 * read-only.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
class AdditionalInfoData(
    val uid: String,
    val des: String,
    val status: Int,
    val type: Int,
    val level: Int,
    val id: String)
