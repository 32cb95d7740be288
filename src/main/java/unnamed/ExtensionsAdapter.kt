/*
 * Shows key-value pairs as plain padded TextViews, one per entry, reading "label: value". As a
 * ListAdapter it diffs each new list against the old one, matching rows by key and redrawing a row
 * only when its entry differs by equals.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorrabex.sdk.core.model.KeyValueEntity

/** A transaction's detail rows: label and value. */
class ExtensionsAdapter : ListAdapter<KeyValueEntity, ExtensionsAdapter.Holder>(SAME) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * The padding is in raw pixels, not dp, so it looks smaller on dense screens.
         */
        text.setPadding(24, 16, 24, 16)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        // A null label or value prints as "null".
        holder.text.text = "${row.label}: ${row.value}"
    }

    companion object {
        private val SAME = object : DiffUtil.ItemCallback<KeyValueEntity>() {
            override fun areItemsTheSame(a: KeyValueEntity, b: KeyValueEntity) = a.key == b.key
            override fun areContentsTheSame(a: KeyValueEntity, b: KeyValueEntity) = a == b
        }
    }
}
