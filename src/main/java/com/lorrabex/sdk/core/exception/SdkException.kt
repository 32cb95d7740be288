package com.lorrabex.sdk.core.exception

/**
 * 自定义的 SDK 异常类。
 *
 * @param errorCode 错误码，使用 [SdkErrorCode] 中预定义的错误码。
 * @param message 异常信息，可以提供额外的描述。
 * @param cause 原始异常 (如果有)。
 */
class SdkException(
    val errorCode: SdkErrorCode,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
