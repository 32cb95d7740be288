/*
 * Pairs a response code and message with the list of DiscoveryTab entries, and is Serializable.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class DiscoveryCategoriesBean(val code:Int, val msg:String, val data:List<DiscoveryTab>):
    Serializable
