package com.lorrabex.sdk.core.exception

import com.lanlaren.app.R

/**
 * 定义 SDK 内部可能出现的各种错误。
 * 每个错误码对应一个独一无二的整型代码和一个字符串资源ID。
 *
 * @param code 错误码的整型值。
 * @param resId 对应错误消息的字符串资源ID。
 */
enum class SdkErrorCode(val code: Int, val resId: Int) {
    /**
     * 未知错误
     */
    UNKNOWN_ERROR(-1, R.string.buildsdk_error_unknown),
    /**
     * 网络错误
     */
    NETWORK_ERROR(1001, R.string.buildsdk_error_network),
    /**
     * 服务器错误
     */
    SERVER_ERROR(1002, R.string.buildsdk_error_server),
    /**
     * 数据库错误
     */
    DATABASE_ERROR(1003, R.string.buildsdk_error_database),
    /**
     * SDK 未初始化错误
     */
    NOT_INITIALIZED(1004, R.string.buildsdk_error_not_initialized)
}
