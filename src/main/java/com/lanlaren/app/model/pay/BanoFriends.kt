/*
 * Wraps a JSON response: a numeric code, a message and the friend lists.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BanoFriends(var code: Int, var msg: String, var data: BanoFriendData)
