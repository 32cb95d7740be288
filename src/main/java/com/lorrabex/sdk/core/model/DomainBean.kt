package com.lorrabex.sdk.core.model

import com.google.gson.annotations.SerializedName

/**
 * ttl and name are mutable, so they can change after parsing.
 */
data class DomainBean(
    @SerializedName("TTL")
    var ttl: Long,
    // 域名
    var name: String,
    // IP 地址
    val data: String,
    // 记录类型, A记录=1
    val type: Int
)
