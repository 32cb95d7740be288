/*
 * Groups one Country as tacit with two Country lists, common and countries.
 */
package com.lanlaren.app.model

import com.lanlaren.app.db.data.Country

@JsonBean
data class Countries(
    var tacit: Country,
    var common: List<Country>,
    var countries: List<Country>
)
