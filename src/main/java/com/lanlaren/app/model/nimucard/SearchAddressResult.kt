/*
 * Pairs a SearchAddressData payload with an integer code and message string.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SearchAddressResult(
    var code: Int,
    var msg: String,
    var data: SearchAddressData
)
