package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrabex.sdk.card.model.TransactionItem
import kotlinx.coroutines.launch

/** A card's transactions, a page at a time: each load adds the next page until the last one. */
class TransactionHistoryViewModel(private val repository: CardRepository) : ViewModel() {

    /** Every row loaded so far. */
    val transactions = MutableLiveData<List<TransactionItem>?>()
    val errorMessage = MutableLiveData<String>()
    private val loaded = mutableListOf<TransactionItem>()
    private var nextPage = 1
    private var hasMore = true
    private var loading = false

    /** refresh starts again from the first page; otherwise the next page, if any is left. */
    fun loadTransactions(cardId: String, refresh: Boolean) {
        if (loading || (!refresh && !hasMore)) return
        loading = true
        val page = if (refresh) 1 else nextPage
        viewModelScope.launch {
            try {
                val records = repository.request {
                    queryTransactions(repository.body("card_id" to cardId, "page" to page, "size" to PAGE_SIZE))
                }.data?.records.orEmpty()
                if (refresh) loaded.clear()
                loaded.addAll(records)
                nextPage = page + 1
                hasMore = records.size == PAGE_SIZE
                transactions.value = loaded.toList()
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            } finally {
                loading = false
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
