/*
 * Holds two separate mutable lists of CardApplyInfo entries, one and two.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class VirtualCardAboutInfoData(
    var one: ArrayList<CardApplyInfo>,
    var two: ArrayList<CardApplyInfo>,
)
