/*
 * Pairs a numeric code and message with an OobDetails payload in data.
 */
package com.lanlaren.app.model.card

import java.io.Serializable

data class OobDetailsResult(val code:Int,
                            val msg:String,
                            val data:OobDetails):Serializable
