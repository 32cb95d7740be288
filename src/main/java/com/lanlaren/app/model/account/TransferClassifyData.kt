/*
 * Holds the mutable ArrayList of TransferClassifyBean entries that TransferClassify carries in its
 * data field.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.util.ArrayList

@JsonBean
data class TransferClassifyData(var classifies: ArrayList<TransferClassifyBean>)
