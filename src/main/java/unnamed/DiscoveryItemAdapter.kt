/*
 * Flattens a three-level tree of discovery entries into one list of rows at construction, each row
 * keeping its depth, and binds them to a shared item layout. Depth becomes left indentation, the
 * image loads through Glide with a placeholder, and a tap passes the row's url to Navigator.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlaren.app.model.stock.DiscoveryItemData

/**
 * The discovery entries as rows: each top entry, then its entries, then theirs (one level
 * indented each). A row shows its image, title and subtitle; tapping it opens its url.
 */
class DiscoveryItemAdapter(private val context: Context, data: List<DiscoveryItemData>?) :
    RecyclerView.Adapter<DiscoveryItemAdapter.ItemHolder>() {

    /**
     * level is 0, 1 or 2 and sets the indent; the other values are copied from the entry.
     */
    private class Row(val level: Int, val title: String?, val subtitle: String?, val image: String?, val url: String?)

    private val rows = ArrayList<Row>()

    init {
        /**
         * Pre-order walk: each parent comes directly before its children, so a top entry with two
         * children, the first having one child, gives levels 0, 1, 2, 1. Null data or null child
         * lists add nothing, and the third level's own children are not read.
         */
        data?.forEach { top ->
            rows.add(Row(0, top.title, top.subtitle, top.image_val, top.url))
            top.item?.forEach { mid ->
                rows.add(Row(1, mid.title, mid.subtitle, mid.image_val, mid.url))
                mid.item?.forEach { leaf -> rows.add(Row(2, leaf.title, leaf.subtitle, leaf.image_val, leaf.url)) }
            }
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(ViewIds.image)
        val title: TextView = itemView.findViewById(ViewIds.title)
        val subtitle: TextView = itemView.findViewById(ViewIds.info)
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.discovery_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val row = rows[position]
        // 16 dp per level, so level 2 starts 32 dp in; the other paddings are reset to 0 on each
        // bind because holders are reused.
        holder.itemView.setPaddingRelative(CommonUtils.dipToPx(context, 16f * row.level), 0, 0, 0)
        holder.title.text = row.title
        holder.subtitle.text = row.subtitle
        // An empty or null subtitle hides its view, so the row has no blank line.
        holder.subtitle.visibility = if (row.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The same drawable covers loading and a failed load.
        Glide.with(context).load(row.image).placeholder(DrawableIds.adv_place).error(DrawableIds.adv_place).into(holder.image)
        holder.itemView.setOnClickListener { Navigator.openUrl(row.url, context) }
    }
}
