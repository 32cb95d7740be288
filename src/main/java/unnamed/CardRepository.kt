package unnamed

import com.lorrabex.sdk.core.exception.SdkErrorCode
import com.lorrabex.sdk.core.exception.SdkException
import com.lorrabex.sdk.core.model.SdkBaseResponse
import com.lorrabex.sdk.core.network.SdkCipherInterceptor
import com.lorrabex.sdk.core.util.Constants
import com.lorrabex.sdk.core.util.toRequestBody
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The card SDK's access to the vendor's card API, at the address that init set. */
class CardRepository {

    val cardApi: CardApi = Retrofit.Builder()
        .baseUrl(Constants.BASE_URL.trimEnd('/') + "/")
        .client(
            OkHttpClient.Builder().addInterceptor(SdkCipherInterceptor())
                .callTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.SECONDS).build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CardApi::class.java)

    /** The body of a card call: the user's secret and the given fields. */
    fun body(vararg fields: Pair<String, Any>) =
        JSONObject().put("secret", Constants.SECRET).also { b -> fields.forEach { b.put(it.first, it.second) } }.toRequestBody()

    /** The answer of a successful call; a refused call throws SERVER_ERROR, a failed one NETWORK_ERROR. */
    suspend fun <T> request(call: suspend CardApi.() -> SdkBaseResponse<T>): SdkBaseResponse<T> {
        val response = try {
            cardApi.call()
        } catch (e: IOException) {
            throw SdkException(SdkErrorCode.NETWORK_ERROR, e.message, e)
        }
        if (response.code != 0) throw SdkException(SdkErrorCode.SERVER_ERROR, response.msg)
        return response
    }
}
