/*
 * Gives a ViewModelProvider factory that maps each of four view model classes to a new instance
 * over a new CardRepository. Any other class throws IllegalArgumentException naming it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the card SDK's view models, each over a CardRepository at the address init set. */
object ViewModelFactoryProvider {

    @Suppress("UNUSED_PARAMETER")
    fun createFactory(owner: Any): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            CardViewModel::class.java -> CardViewModel(CardRepository())
            OtpVerificationViewModel::class.java -> OtpVerificationViewModel(CardRepository())
            TransactionHistoryViewModel::class.java -> TransactionHistoryViewModel(CardRepository())
            TransactionDetailViewModel::class.java -> TransactionDetailViewModel(CardRepository())
            else -> throw IllegalArgumentException("no view model ${modelClass.name}")
        } as T
    }
}
