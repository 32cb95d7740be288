/*
 * Holds detail fields: title, contact name and avatar, an Int type, a String amount, an icon and
 * LineBean items.
 */
package com.lanlaren.app.model.flows

import com.lanlaren.app.model.JsonBean

@JsonBean
data class FlowsDetailsData(
    var title: String,
    var contact_name: String,
    var contact_avatar: String,
    var type: Int,
    var amount: String,
    var icon: String,
    var items: ArrayList<LineBean>
)
