/*
 * Pairs an integer code and a msg string with the MenuData that carries the menu tree.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean

@JsonBean
data class MenuResult(
    var code: Int,
    var msg: String,
    var data: MenuData

)
