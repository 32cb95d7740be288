/*
 * Java-serializable reason entry made of three strings: code, des and otherText.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class TransferReasonBean(var code: String, var des: String, var otherText: String) : Serializable
