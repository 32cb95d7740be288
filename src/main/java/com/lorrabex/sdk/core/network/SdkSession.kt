package com.lorrabex.sdk.core.network

import com.lorrabex.sdk.core.util.Constants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import unnamed.ClientKeys
import unnamed.KeyPairCipher
import unnamed.SessionCipher
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The card SDK's session with the vendor's server: exchange-keys (the server's key and a token
 * for the client's key), then user-bind (the user's credentials, encrypted). Messages are sealed
 * with a random session key, RSA-encrypted to the other side in build-cipher-text; the AES IV
 * comes from build-time.
 */
internal object SdkSession {

    private val json = "application/json; charset=UTF-8".toMediaType()
    private val http = OkHttpClient.Builder().callTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.SECONDS).build()

    /** Exchanges keys and binds the user; throws IOException when the server refuses. */
    @Synchronized
    fun bind() {
        if (ClientKeys.keyPair == null) ClientKeys.generate()
        val exchange = http.newCall(
            Request.Builder().url(Constants.BASE_URL + Constants.API_URL_KEY)
                .header(Constants.HEADER_NO_ENCRYPT, "true")
                .header(Constants.HEADER_TRACE_ID, UUID.randomUUID().toString())
                .post(JSONObject().put("client_key", ClientKeys.keyPair["publicKey"]).toString().toRequestBody(json))
                .build()
        ).execute().use { open(it) }
        val keys = checked(exchange).getJSONObject("data")
        Constants.SERVER_PUBLIC_KEY = keys.getString("server_key")
        Constants.HEADER_TOKEN = keys.getString("token")
        val user = JSONObject().put("uid", Constants.UID).put("secret", Constants.SECRET)
            .put("customer_id", Constants.CUSTOMER_ID)
            .put("device_info", JSONObject().put("device_id", Constants.DEVICE_ID).put("ip", Constants.IP)
                .put("av_app", Constants.APP_VERSION).put("id_app", Constants.APP_PACKAGENAME))
        val bound = http.newCall(seal(Constants.API_URL_BIND_INFO) { user.toString() }).execute().use { open(it) }
        checked(bound)
    }

    /**
     * A POST to path of the text (made knowing the sealed session key, build-cipher-text),
     * encrypted under a new session key, with the session's headers.
     */
    fun seal(path: String, text: (cipherText: String) -> String): Request {
        val passKey = SessionCipher.randomKey()
        val time = System.currentTimeMillis().toString()
        val cipherText = KeyPairCipher.encrypt(passKey, Constants.SERVER_PUBLIC_KEY)
        return Request.Builder().url(Constants.BASE_URL + path)
            .header(Constants.HEADER_TOKEN_KEY, Constants.HEADER_TOKEN)
            .header(Constants.HEADER_TIME, time)
            .header(Constants.HEADER_TRACE_ID, UUID.randomUUID().toString())
            .header(Constants.HEADER_CIPHER_TEXT, cipherText)
            .header("locale", Constants.LANGUAGE_HEADER)
            .post(SessionCipher.encrypt(text(cipherText), passKey, SessionCipher.ivFrom(time)).toRequestBody(json))
            .build()
    }

    /** The answer's JSON text, which its "data" carries: decrypted when the server sealed it, else as sent. */
    fun open(response: Response): String {
        val text = response.body?.string() ?: ""
        if (response.code == 401) throw UnauthorizedException()
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        val data = JSONObject(text).optString("data")
        val cipherText = response.header(Constants.HEADER_CIPHER_TEXT)
        if (cipherText.isNullOrEmpty()) return data
        val passKey = KeyPairCipher.decrypt(cipherText, ClientKeys.keyPair["privateKey"])
        val time = response.header(Constants.HEADER_TIME) ?: throw IOException("the answer has no time")
        return SessionCipher.decrypt(data, passKey, SessionCipher.ivFrom(time))
    }

    private fun checked(text: String): JSONObject {
        val answer = JSONObject(text)
        if (answer.optInt("code", -1) != 0) throw IOException(answer.optString("msg"))
        return answer
    }

    /** The server does not know the session (token unknown or no user bound). */
    class UnauthorizedException : IOException("unauthorized")
}
