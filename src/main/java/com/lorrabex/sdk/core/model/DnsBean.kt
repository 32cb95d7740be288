/*
 * Gson fills answer from the JSON "Answer" array, leaving it null when that key is absent.
 */
package com.lorrabex.sdk.core.model

import com.google.gson.annotations.SerializedName

data class DnsBean(
    @SerializedName("Answer")
    val answer: List<DomainBean>?
)
