/*
 * Wraps a numeric code and message around a payload of type T, which may be null.
 */
package com.lorrabex.sdk.core.model

data class SdkBaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?
)
