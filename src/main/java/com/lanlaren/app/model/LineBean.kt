/*
 * Pairs a mutable line string with an optional OkHttp Response.
 */
package com.lanlaren.app.model

import okhttp3.Response

data class LineBean(var line: String, var response: Response?)
