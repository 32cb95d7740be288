package unnamed

import com.lorrabex.sdk.card.model.CardDetail
import com.lorrabex.sdk.card.model.CardListItem
import com.lorrabex.sdk.card.model.CardOtpBean
import com.lorrabex.sdk.card.model.TransactionDetail
import com.lorrabex.sdk.card.model.TransactionList
import com.lorrabex.sdk.core.model.SdkBaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The card SDK's card API at the vendor's server (each call sent through call-api). */
interface CardApi {

    @POST("v1/card/list")
    suspend fun queryCards(@Body body: RequestBody): SdkBaseResponse<List<CardListItem>>

    @POST("v1/card/detail")
    suspend fun queryCardDetail(@Body body: RequestBody): SdkBaseResponse<CardDetail>

    /** action: freeze, unfreeze or terminate (terminate after a verified OTP). */
    @POST("v1/card/action")
    suspend fun cardAction(@Body body: RequestBody): SdkBaseResponse<Any>

    @POST("v1/card/otp/send")
    suspend fun sendOtp(@Body body: RequestBody): SdkBaseResponse<CardOtpBean>

    @POST("v1/card/otp/verify")
    suspend fun verifyOtp(@Body body: RequestBody): SdkBaseResponse<Any>

    /** The card's secrets (number, expiry, CVV, holder) with the verified OTP. */
    @POST("v1/card/secret")
    suspend fun queryCardSecret(@Body body: RequestBody): SdkBaseResponse<CardDetail>

    @POST("v1/card/transactions")
    suspend fun queryTransactions(@Body body: RequestBody): SdkBaseResponse<TransactionList>

    @POST("v1/card/order")
    suspend fun queryCardOrder(@Body body: RequestBody): SdkBaseResponse<TransactionDetail>
}
