/*
 * Holds one name and value pair, both kept as strings.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class LineBean(var name: String, var value: String)
