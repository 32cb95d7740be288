/*
 * Holds an address id, its full text and a cononical_address_id string.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class AddressData(
    var id: String,
    var full_address: String,
    var cononical_address_id: String,
)
