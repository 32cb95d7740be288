/*
 * Wraps a BanoCheckFriendData payload together with a code and msg.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BanoCheckFriend(
    var code:Int,
    var msg:String,
    var data: BanoCheckFriendData
)
