/*
 * Pairs a line string with an okhttp3 Response that may be null.
 */
package com.lanlaren.app.model

import okhttp3.Response

data class H5LineBean(
    var line: String,
    var response: Response?,
)
