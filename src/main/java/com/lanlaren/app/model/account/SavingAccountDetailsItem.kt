/*
 * Pairs one SavingAccountMethod with its list of SavingAccountFields.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.util.ArrayList

@JsonBean
data class SavingAccountDetailsItem(val method: SavingAccountMethod, val fields: ArrayList<SavingAccountFields>)
