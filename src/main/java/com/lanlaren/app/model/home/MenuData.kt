/*
 * Wraps the top-level list of MenuBean entries, each of which may hold its own sub_menus.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import java.util.ArrayList

@JsonBean
data class MenuData(
    var menus: ArrayList<MenuBean>
)
