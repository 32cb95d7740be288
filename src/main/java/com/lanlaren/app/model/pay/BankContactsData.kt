/*
 * Holds the contacts list of BankContactsBean entries in one object.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BankContactsData(
    var contacts : ArrayList<BankContactsBean>
)
