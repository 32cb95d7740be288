/*
 * Models one account as a serializable JsonBean data class, pairing each numeric amount with a
 * display string and nesting its descriptive entries as AccountFieldBean items.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable
import java.util.ArrayList

import unnamed.TextProvider

@JsonBean
data class AccountBean(
    var uid: String,
    var type: Int, //账户分类
    var currency: String, //币种
    var status: Int, //状态
    var balance: Double, //余额
    var settle: Double,
    var unsettle: Double,
    var frozen: Double, //冻结金额
    var debt: Double, //欠款
    var id: String, // 账户id
    var create_time: String, //创建时间
    var account_id: String,
    var available: Double,
    var balance_dis: String, // 余额
    var settle_dis: String,
    var unsettle_dis: String,
    var available_dis: String,
    var frozen_dis: String,
    var currency_dis: String, //展示在前端的币种
    var share: String,
    var currency_icon: String,
    var account_des: String, //账户描述
    var account_name: String, //账户名称
    var more: String, //其他账户特有信息
    var fields: ArrayList<AccountFieldBean> // 账户描述字段

) : Serializable, TextProvider {

    /**
     * Returns the raw currency code rather than currency_dis as this account's text; it is never
     * null, as the property is non-nullable.
     */
    override fun provideText(): String? {
        return currency
    }
}
