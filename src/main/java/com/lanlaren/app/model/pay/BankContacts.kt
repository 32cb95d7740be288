/*
 * Holds a response made of an integer code, a message text and a BankContactsData payload.
 */
package com.lanlaren.app.model.pay

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BankContacts(
    var code: Int,
    var msg: String,
    var data: BankContactsData
)
