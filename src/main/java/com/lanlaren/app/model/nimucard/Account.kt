/*
 * Account record whose id, description and start and end dates are all plain strings.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class Account(
    var account_id: String,
    var desc: String,
    var start_date: String,
    var end_date: String
)
