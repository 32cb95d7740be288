package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.lorrabex.sdk.card.ui.CardListActivity

/** While a finger is on the card pager, pull-to-refresh is off, so a sideways swipe stays a swipe. */
class CardPagerTouchListener(private val activity: CardListActivity) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> activity.binding.swipeRefresh.isEnabled = false
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.binding.swipeRefresh.isEnabled = true
        }
        return false
    }
}
