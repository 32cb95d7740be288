/*
 * Loads one transaction's detail on the view model's main-thread coroutine scope and publishes it
 * to detail. A failure instead posts the exception's message, or its text when the message is
 * null, to errorMessage.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrabex.sdk.card.model.TransactionDetail
import kotlinx.coroutines.launch

/** One transaction's detail (CardOrderRequest). */
class TransactionDetailViewModel(private val repository: CardRepository) : ViewModel() {

    val detail = MutableLiveData<TransactionDetail>()
    val errorMessage = MutableLiveData<String>()

    fun loadDetail(cardId: String, orderNo: String) {
        viewModelScope.launch {
            try {
                // The cast throws if the request returns another type, which lands in the catch.
                detail.value = CardOrderRequest(repository, cardId, orderNo).request() as TransactionDetail
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            }
        }
    }
}
