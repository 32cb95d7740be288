package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.lorrabex.sdk.card.ui.CardListActivity

/**
 * The card pager's page change: the dot moves, the balance eye takes the card's own state, and
 * the card's detail and latest transactions load.
 */
class CardPageChangeCallback(private val activity: CardListActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.updateIndicator(position)
        val card = activity.cardAdapter.cards.getOrNull(position) ?: return
        activity.isEyeOpen = activity.cardEyeStates[card.id] ?: false
        activity.updateEyeStatus()
        activity.viewModel.loadCardDetail(card.id)
        activity.viewModel.loadTransactions(card.id)
    }
}
