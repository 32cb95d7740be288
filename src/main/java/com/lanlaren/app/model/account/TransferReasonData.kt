/*
 * Wraps a mutable list of TransferReasonBean entries in the single reasons field.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

@JsonBean
data class TransferReasonData(
    var reasons : ArrayList<TransferReasonBean>,
)
