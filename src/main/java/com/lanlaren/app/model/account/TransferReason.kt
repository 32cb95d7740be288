/*
 * Java-serializable wrapper pairing an integer code and a msg string with a TransferReasonData
 * payload.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class TransferReason(var code: Int, var msg: String, var data: TransferReasonData) : Serializable
