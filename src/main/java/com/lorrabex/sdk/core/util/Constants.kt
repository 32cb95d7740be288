/*
 * Holds process-wide SDK settings in one object: API paths, header names and the network timeout
 * are compile-time constants, while logging, theme, base address, keys, token, user and device
 * fields are plain vars that any code in the module can reassign at runtime.
 */
package com.lorrabex.sdk.core.util

/**
 * Constants For BuildSDK
 */
internal object Constants {
    //default
    var IS_LOG_ENABLED = false
    var THEME_TYPE = 0

    const val NETWORK_TIMEOUT = 30L

    var BASE_URL: String = "https://api.build.app"

    //API URL
    const val API_URL_CALL_API: String = "/v1/sdk/call-api"
    const val API_URL_BIND_INFO: String = "/v1/sdk/user-bind"
    const val API_URL_KEY: String = "/v1/sdk/exchange-keys"

    //Header
    const val HEADER_NO_ENCRYPT = "no_encrypt"
    const val HEADER_ENCRYPT_DIRECT = "encrypt_direct"
    const val HEADER_TOKEN_KEY = "build-sdk-token"
    const val HEADER_TRACE_ID = "trace-id"
    const val HEADER_TIME = "build-time"
    const val HEADER_CIPHER_TEXT = "build-cipher-text"

    var SERVER_PUBLIC_KEY: String = ""
    var HEADER_TOKEN: String = ""
    var UID: String = ""
    var SECRET: String = ""

    /**
     * These caller details default to empty strings until assigned.
     */
    var CUSTOMER_ID: String = ""
    var APP_VERSION: String = ""
    var APP_PACKAGENAME: String = ""
    var DEVICE_ID: String = ""
    var IP: String = ""
    var LANGUAGE_HEADER: String = ""

}
