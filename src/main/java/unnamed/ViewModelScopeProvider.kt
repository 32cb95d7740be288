package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope for a screen that lives as long as its ViewModel store: it survives
 * configuration changes and is cancelled when the screen is finished for good.
 */
object ViewModelScopeProvider {

    @JvmStatic
    fun getScope(owner: ViewModelStoreOwner): CoroutineScope =
        ViewModelProvider(owner)[ScopeViewModel::class.java].viewModelScope

    class ScopeViewModel : ViewModel()
}
