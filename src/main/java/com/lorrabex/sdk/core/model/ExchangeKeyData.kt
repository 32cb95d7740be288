package com.lorrabex.sdk.core.model

/**
 * 交换密钥响应的 data 字段
 */
data class ExchangeKeyData(
    val server_key: String,
    val token: String,
    /**
     * token的过期时间
     */
    val expire_at: String,
)
