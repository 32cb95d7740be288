/*
 * Groups an account id and title with a list of SavingAccountDetailsItem entries.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.util.ArrayList

@JsonBean
data class SavingAccountDetailsData(val title: String, val account_id: String, val methods: ArrayList<SavingAccountDetailsItem>)
