/*
 * Lists document options as one-line platform rows showing each option's value. Tapping one opens
 * the /app/ao_docupload route through ARouter, with that option as the serializable extra
 * "options".
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.model.account.AoStepAccountOptions

/** The document types to choose from; a tap opens the upload of that document. */
class DocOptionAdapter(private val context: Context, private val options: List<AoStepAccountOptions?>?) :
    RecyclerView.Adapter<DocOptionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 is the TextView of the platform layout simple_list_item_1.
         */
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = options?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // An entry may be null; its row then shows no text and ignores taps.
        val option = options?.get(position)
        holder.text.text = option?.value
        holder.itemView.setOnClickListener {
            if (option != null) {
                ARouter.getInstance().build("/app/ao_docupload").withSerializable("options", option).navigation(context)
            }
        }
    }
}
