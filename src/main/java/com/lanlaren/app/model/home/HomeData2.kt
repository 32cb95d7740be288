/*
 * Wraps a mutable ArrayList of FeedBean entries as the feeds payload.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean

@JsonBean
data class HomeData2(
  var feeds:ArrayList<FeedBean>
)
