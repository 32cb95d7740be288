package com.lorrabex.sdk.core.network

import com.lorrabex.sdk.core.util.Constants
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import unnamed.ClientKeys

/**
 * Sends each card API call through /v1/sdk/call-api: the call (path, method, query, body) signed
 * with the client's key and sealed; the answer opened. When the server no longer knows the
 * session (401), binds again and sends once more.
 */
internal class SdkCipherInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val url = original.url
        val body = original.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() } ?: ""
        val query = url.encodedQuery ?: ""
        val text = try {
            if (Constants.HEADER_TOKEN.isEmpty()) SdkSession.bind()
            call(chain, url.encodedPath, original.method, query, body)
        } catch (e: SdkSession.UnauthorizedException) {
            SdkSession.bind()
            call(chain, url.encodedPath, original.method, query, body)
        }
        return Response.Builder().request(original).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(text.toResponseBody("application/json; charset=UTF-8".toMediaType())).build()
    }

    private fun call(chain: Interceptor.Chain, path: String, method: String, query: String, body: String): String {
        val payload = JSONObject().put(
            "api_info",
            JSONObject().put("url_path", path).put("method", method).put("request_params", query).put("request_body", body)
        )
        val request = SdkSession.seal(Constants.API_URL_CALL_API) { cipherText ->
            payload.put("sign", ClientKeys.sign(Constants.UID + path + method + query + body + cipherText)).toString()
        }
        return chain.proceed(request).use { SdkSession.open(it) }
    }
}
