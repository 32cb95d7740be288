/*
 * Groups a set of configuration values into one serializable record, combining plain string lists
 * and a Long with nested configuration objects defined elsewhere.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property is a non-null var with no default, so all seventeen must be supplied at
 * construction, and the data class derives equality and copy from them all.
 */
@JsonBean
data class ConfigData(
    var whites: ArrayList<String>,
    var router: ConfigRouter,
    var agreement: ConfigAgreement,
    var lines: ArrayList<ConfigLine>,
    var h5_domains: ArrayList<String>,
    var security_time: Long,
    var trading_view: TradingViewBean,
    var deriv_other_tab: DerivOtherTab,
    var hk_stock_other_tab: DerivOtherTab,
    var us_stock_other_tab: DerivOtherTab,
    var card_tab: DerivOtherTab,
    var private_message: DerivOtherTab,
    var manager_private_message: DerivOtherTab,
    var voice_captcha: VoiceCaptcha,
    var skip_mobile_binding_config: SkipMobileBindingConfig,
    var homepage: Homepage,
    var hk_account_apply_page: HKAccountApplyPage,
) : Serializable
