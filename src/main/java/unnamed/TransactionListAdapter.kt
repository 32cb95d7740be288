/*
 * Shows each transaction as one padded TextView row built in code, with no layout file. Each bind
 * reads its row from the current items list.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrabex.sdk.card.model.TransactionItem

/** Transaction rows (merchant, time, amount and currency); a tap hands the row on. */
class TransactionListAdapter(
    var items: List<TransactionItem>,
    private val onClick: (TransactionItem) -> Unit
) : RecyclerView.Adapter<TransactionListAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        /**
         * Full-width RecyclerView layout params let each row stretch across the list, while its
         * height follows the text.
         */
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setPadding(24, 16, 24, 16)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.merchant_name}  ${item.time}  ${item.amount} ${item.order_currency}"
        // The listener is set again on each bind so that a recycled row reports the item it now
        // shows, not an earlier one.
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
