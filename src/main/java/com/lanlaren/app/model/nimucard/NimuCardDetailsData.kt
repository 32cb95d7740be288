package com.lanlaren.app.model.nimucard

import com.lanlaren.app.model.JsonBean

/**
 * Every field is a non-null var, so equals, hashCode and copy() cover all of them, including cvv2
 * and unmask_card_no.
 */
@JsonBean
data class NimuCardDetailsData(
    // 卡的安全码
    var cvv2: String,
    // 卡的到期日
    var expiry: String,
    // true表示冻结卡，false表示激活卡
    var block: Boolean,
    // true表示已销卡，false表示生效中的卡。
    var closed: Boolean,
    //true表示卡已激活，false表示未激活
    var active: Boolean,
    //卡的状态
    var status: String,
    //卡的id
    var card_id: String,
    // 卡号
    var card_no: String,
    var unmask_card_no: String,
    //卡的类型
    var virtual_physical: String,
    //卡的持有者名
    var holder: String,
    // 控制开关
    var setting: SettingData,
    // 卡支付限额设定
    var limiting: LimitingData
)
