package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.lorrabex.sdk.card.ui.TransactionHistoryActivity

/** At the list's end the history loads its next page. */
internal class TransactionScrollListener(private val activity: TransactionHistoryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(1)) {
            activity.viewModel.loadTransactions(activity.cardId, false)
        }
    }
}
