/*
 * Holds only a mutable list of Forms entries and no other properties.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class BankFieldsData2(var forms: ArrayList<Forms>)
