/*
 * Holds three independent Boolean switches for online, contactless and ATM use.
 */
package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SettingData(
    //线上支付开关
    var online: Boolean,
    //非接触性支付开关
    var wireless: Boolean,
    //ATM取款开关
    var atm: Boolean
)
