/*
 * Groups a status code, a message and a Countries payload in one object.
 */
package com.lanlaren.app.model

@JsonBean data class CountriesBean(
    var code: Int,
    var msg: String,
    var data: Countries
)
