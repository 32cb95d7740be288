/*
 * Shows a grid of card actions: each row gets its item's icon and title resources, and tapping the
 * row passes that same item to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The card list's action grid (cardsdk_item_card_action); a tap hands the action on. */
class ActionListAdapter(
    var items: List<CardActionItem>,
    private val onClick: (CardActionItem) -> Unit
) : RecyclerView.Adapter<ActionListAdapter.Holder>() {

    class Holder(val binding: CardActionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CardActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.icon.setImageResource(item.iconRes)
        holder.binding.actionName.setText(item.titleRes)
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    /**
     * items is a var, so after replacing the list the adapter has to be notified before the grid
     * redraws from the new list.
     */
    override fun getItemCount() = items.size
}
