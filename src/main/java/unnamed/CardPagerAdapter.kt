package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrabex.sdk.card.model.CardDetail
import com.lorrabex.sdk.card.model.CardListItem

/** The card pager's pages: each card's category, its number as the detail shows it, its status. */
class CardPagerAdapter(var cards: List<CardListItem>) : RecyclerView.Adapter<CardPagerAdapter.Holder>() {

    /** The details loaded so far, by card id. */
    val cardDetails = mutableMapOf<String, CardDetail>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        text.gravity = Gravity.CENTER
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        val detail = cardDetails[card.id]
        holder.text.text = "${card.card_category}  ${detail?.pan_display ?: ""}  ${detail?.status ?: card.status}"
    }

    override fun getItemCount() = cards.size
}
