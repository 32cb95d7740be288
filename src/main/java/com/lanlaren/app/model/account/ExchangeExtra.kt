/*
 * Wraps a code, message and ExchangeExtraData payload; as a plain class, not a data class, its
 * equality is by reference.
 */
package com.lanlaren.app.model.account

import java.io.Serializable

class ExchangeExtra(var code:Int,var msg:String,var data:ExchangeExtraData):Serializable
