/*
 * Describes one feed by type and title strings plus its mutable list of FeedDetails; Serializable.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class FeedBean(
    var feed_type: String,
    var feed_title: String,
    var data: ArrayList<FeedDetails>
) : Serializable
