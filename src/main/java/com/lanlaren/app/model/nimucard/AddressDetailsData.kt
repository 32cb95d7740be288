/*
 * Splits one address into postcode, two address lines, suburb and state, keeping its id and full
 * text.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AddressDetailsData(
    var id: String,
    var postcode: String,
    var full_address: String,
    var address1: String,
    var address2: String,
    var suburb: String,
    var state: String,
)
