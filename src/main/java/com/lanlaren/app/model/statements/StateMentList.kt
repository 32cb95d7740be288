/*
 * Describes one statement record, in which every field, including date and create_time, is a
 * String.
 */
package com.lanlaren.app.model.statements

import com.lanlaren.app.model.JsonBean

@JsonBean
data class StateMentList(
    var uid: String,
    var accountId: String,
    var date: String,
    var currency: String,
    var id: String,
    var create_time: String,
    var file_name: String
)
