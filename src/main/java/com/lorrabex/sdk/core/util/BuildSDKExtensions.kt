package com.lorrabex.sdk.core.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * To JsonRequestBody
 * wraps the string as a JSON request body
 */
internal fun String.toJsonRequestBody(): RequestBody =
    this.toRequestBody("application/json; charset=UTF-8".toMediaType())

/**
 * Serializes through toString() and sends it with the same JSON media type as the String version.
 */
internal fun JSONObject.toRequestBody(): RequestBody =
    this.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
