/*
 * Mutable, Java-serializable holder of a url, an alert string and an enabled value kept as an Int
 * rather than a Boolean.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class TradingViewBean(var url: String, var enabled: Int, var alert: String) :
    Serializable
