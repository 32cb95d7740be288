/*
 * Holds the card screens' state as LiveData and fills it from CardRepository calls. Each public
 * method starts one coroutine in viewModelScope through load. A call that throws any Exception,
 * including the repository's SdkException, leaves the data as it was and puts the message into
 * errorMessage. Values are set with value, which needs the main thread that viewModelScope runs on
 * by default.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrabex.sdk.card.model.CardDetail
import com.lorrabex.sdk.card.model.CardListItem
import com.lorrabex.sdk.card.model.CardOtpBean
import com.lorrabex.sdk.card.model.TransactionItem
import kotlinx.coroutines.launch

/** The card list's data: the cards, a card's detail and latest transactions, its actions and OTP. */
class CardViewModel(private val repository: CardRepository) : ViewModel() {

    val cards = MutableLiveData<List<CardListItem>>()
    val cardDetail = MutableLiveData<CardDetail>()
    /** A card's secrets, for the details sheet. */
    val cardDetailDialog = MutableLiveData<CardDetail>()
    val transactions = MutableLiveData<List<TransactionItem>?>()
    val otpBean = MutableLiveData<CardOtpBean?>()
    /** The action that succeeded (FREEZE, UNFREEZE, TERMINATE). */
    val actionResult = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    /**
     * If the exception has no message, its toString is shown instead, so errorMessage never
     * receives null from here.
     */
    private fun load(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            }
        }
    }

    /**
     * A null data list becomes an empty list, so after a successful call observers get a list,
     * never null.
     */
    fun loadCards() = load { cards.value = repository.request { queryCards(repository.body()) }.data.orEmpty() }

    fun loadCardDetail(cardId: String) = load {
        // A null detail leaves cardDetail unchanged instead of posting null.
        repository.request { queryCardDetail(repository.body("card_id" to cardId)) }.data?.let { cardDetail.value = it }
    }

    fun loadTransactions(cardId: String) = load {
        transactions.value = repository.request {
            // Only page 1 is asked for, with LATEST (5) records. If data or its records are null,
            // transactions is set to null.
            queryTransactions(repository.body("card_id" to cardId, "page" to 1, "size" to LATEST))
        }.data?.records
    }

    fun freezeCard(cardId: String) = action(cardId, "FREEZE")

    fun unfreezeCard(cardId: String) = action(cardId, "UNFREEZE")

    fun terminateCard(cardId: String) = action(cardId, "TERMINATE")

    /**
     * actionResult is set only after request returns, which means the server answered with code 0.
     * The body carries the secret, card_id and, for example, action "FREEZE". A failure goes to
     * errorMessage and actionResult keeps its old value.
     */
    private fun action(cardId: String, action: String) = load {
        repository.request { cardAction(repository.body("card_id" to cardId, "action" to action)) }
        actionResult.value = action
    }

    fun requestOtp(cardId: String) = load {
        // Unlike cardDetail, otpBean is set even when the answer has no data, so observers can
        // receive null.
        otpBean.value = repository.request { sendOtp(repository.body("card_id" to cardId)) }.data
    }

    fun fetchCardDetail(cardId: String, otp: String) = load {
        // Only a non-null secret detail reaches cardDetailDialog, which is kept apart from
        // cardDetail so the list's detail is not overwritten.
        repository.request { queryCardSecret(repository.body("card_id" to cardId, "otp" to otp)) }.data
            ?.let { cardDetailDialog.value = it }
    }

    companion object {
        /** The card list shows this many of the latest transactions. */
        const val LATEST = 5
    }
}
