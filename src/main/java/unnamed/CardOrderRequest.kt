/*
 * Queries a card order by card id and order number, and returns the response's data. The JSON
 * request body also carries Constants.SECRET. A nonzero response code, or a missing data field,
 * raises an SdkException with SERVER_ERROR instead.
 */
package unnamed

import com.lorrabex.sdk.core.exception.SdkErrorCode
import com.lorrabex.sdk.core.exception.SdkException
import com.lorrabex.sdk.core.util.Constants
import com.lorrabex.sdk.core.util.toRequestBody
import org.json.JSONObject

class CardOrderRequest(
    private val api: CardRepository,
    private val cardId: String,
    private val orderNo: String
) {
    suspend fun request(): Any {
        val body = JSONObject().apply {
            put("secret", Constants.SECRET)
            put("card_id", cardId)
            put("order_no", orderNo)
        }
        return api.cardApi.queryCardOrder(body.toRequestBody()).let {
            with(it) {
                // Any code other than 0 counts as failure, and the server's msg becomes the
                // exception message.
                if (code != 0) {
                    throw SdkException(SdkErrorCode.SERVER_ERROR, msg)
                }
                data ?: throw SdkException(SdkErrorCode.SERVER_ERROR)
            }
        }
    }
}
