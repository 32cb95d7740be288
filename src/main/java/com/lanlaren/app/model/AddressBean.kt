/*
 * Holds one address as separate parts plus a combined full address, with an id, creation time and
 * country code; it is Java-serializable.
 */
package com.lanlaren.app.model

import java.io.Serializable

@JsonBean
data class AddressBean(
    var address1: String,
    var address2: String,
    var suburb: String,
    var city: String,
    var state: String,
    var postcode: String,
    var id: String,
    var create_time: String,
    var country_code: String,
    var full_address: String
) : Serializable
