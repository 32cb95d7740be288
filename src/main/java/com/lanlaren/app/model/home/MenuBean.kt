/*
 * A menu entry whose sub_menus list holds child MenuBean entries, so entries nest into a tree.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import java.util.ArrayList

@JsonBean
data class MenuBean(
    var des: String,
    var code: String,
    var area: String,
    var href: String,
    var sub_menus: ArrayList<MenuBean>
)
