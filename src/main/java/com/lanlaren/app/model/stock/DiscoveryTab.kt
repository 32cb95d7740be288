/*
 * Serializable tab with id, title and level, listed inside DiscoveryCategoriesBean.
 */
package com.lanlaren.app.model.stock

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class DiscoveryTab (val id:String,val title:String,val level:String): Serializable
