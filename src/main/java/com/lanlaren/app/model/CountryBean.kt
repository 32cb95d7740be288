/*
 * Pairs a code and message with a single Country; as a plain class it gets no generated equals or
 * copy.
 */
package com.lanlaren.app.model

import com.lanlaren.app.db.data.Country

@JsonBean class CountryBean(
  var code: Int,
  var msg: String,
  var data: Country
)
