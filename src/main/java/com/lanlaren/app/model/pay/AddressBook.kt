/*
 * Holds one contact entry with three name parts, a mobile and other text, each of which may be
 * null.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AddressBook(
    var first_name: String?,
    var mid_name: String?,
    var last_name: String?,
    var mobile: String?,
    var other: String?
)
