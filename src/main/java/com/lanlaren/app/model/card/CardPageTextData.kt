/*
 * Holds the display strings for a card settings page: labels for transaction limits, transaction
 * settings and PIN change, each with online and offline variants.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

@JsonBean
data class CardPageTextData (
    val tx_limit_name: String,
    val tx_setting_name: String,
    val pin_modify_name: String,
    val tx_limit_title: String,
    val tx_limit_online_max: String,
    val tx_limit_offline_max: String,
    val tx_setting_title: String,
    val tx_setting_online: String,
    val tx_setting_offline: String
)
