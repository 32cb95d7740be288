package com.lorrabex.sdk.core

/**
 * init passes it to the background task. It may be null.
 */
interface SdkInitCallback {
    /**
     * 当 SDK 初始化成功时回调。
     */
    fun onSuccess()

    /**
     * 当 SDK 初始化失败时回调。
     *
     * @param errorCode 错误码，使用 [SdkErrorCode] 中的常量。
     * @param errorMsg 错误信息的详细描述。
     */
    fun onError(errorCode: Int, errorMsg: String)
}
