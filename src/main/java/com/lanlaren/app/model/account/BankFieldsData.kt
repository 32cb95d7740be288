/*
 * Pairs an ordered, mutable list of BankField entries with an optional Note that may be null.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BankFieldsData(var fields: ArrayList<BankField>, var eg: Note?)
