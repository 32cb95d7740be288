/*
 * Pairs a tab name with an Int enabled value in a mutable, serializable data class.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class DerivOtherTab(var name:String,var enabled:Int):Serializable
