/*
 * Pairs an InvestmentTab with an InvestmentButton; both must be Serializable for this to
 * serialize.
 */
package com.lanlaren.app.model.invest

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class InvestmentData(
    var tab: InvestmentTab,
    var button: InvestmentButton
): Serializable
