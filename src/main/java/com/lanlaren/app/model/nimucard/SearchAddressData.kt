/*
 * Holds a mutable ArrayList of AddressData entries as its only field.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SearchAddressData(
    var addresses: ArrayList<AddressData>
)
