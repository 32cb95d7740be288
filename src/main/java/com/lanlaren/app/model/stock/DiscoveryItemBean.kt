/*
 * Pairs a response code and message with a list of DiscoveryItemData entries.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean

@JsonBean
data class DiscoveryItemBean(val code:Int, val msg:String,val data:List<DiscoveryItemData>)
