/*
 * Shows a list of out-flow records, with a single empty-view row standing in for the whole list
 * when it is null or empty. Later pages are appended in place with appendOutFlows. lastOutFlow
 * exposes the final record so a caller can ask for the page after it. A tap on a record passes
 * that record to the item click listener.
 */
package com.lanlaren.app.ui.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.model.flows.OutFlowBean
import unnamed.LayoutResources
import unnamed.ListUtils
import unnamed.TransactionImages
import unnamed.ViewIds

class OutFlowAdapter(private val outFlows: ArrayList<OutFlowBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemViewType = 1
    private var emptyViewType = 0

    /**
     * Items are added only when both the new page and the adapter's own list are non-null, so
     * pages appended to an adapter built with null are dropped. The list is redrawn in every case.
     */
    fun appendOutFlows(outFlows: ArrayList<OutFlowBean>?) {
        if (outFlows != null && this.outFlows != null) {
            this.outFlows!!.addAll(outFlows)
        }
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(outFlow: OutFlowBean?)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun createEmptyView(context: Context): View {
        return LayoutInflater.from(context).inflate(LayoutResources.empty_view, null)
    }

    /**
     * 获取最后一条数据
     */
    val lastOutFlow: OutFlowBean?
        get() {
            // For an empty list the index is -1, so the lookup throws and the catch returns null,
            // the same result as for a null list.
            try {
                if (outFlows != null) {
                    return outFlows!![outFlows!!.size - 1]
                }
            } catch (e: Exception) {
            }
            return null
        }

    /**
     * An empty or null list reports one item so that the empty-view row can be shown.
     */
    override fun getItemCount(): Int {
        return if (ListUtils.isEmpty(outFlows)) {
            1
        } else outFlows!!.size
    }

    /**
     * View type 0 selects the empty view and 1 selects a record row; the choice depends on the
     * whole list, not on the position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (ListUtils.isEmpty(outFlows)) emptyViewType else itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-view row has nothing to bind.
        if (ListUtils.isEmpty(outFlows)) {
            return
        }
        val outFlow = outFlows!![position]
        val viewHolder = holder as TransactionViewHolder
        TransactionImages.setTypeImage(viewHolder.typeImage, outFlow.type)
        viewHolder.descriptionView.text = outFlow.description
        viewHolder.timeView.text = outFlow.time
        viewHolder.amountView.text = outFlow.amount_dis
        // The click reports the record captured at bind time.
        viewHolder.itemLayout.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(outFlow)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == emptyViewType) {
            // The empty view is inflated without a parent, so its root layout parameters are not
            // applied.
            val itemView = createEmptyView(parent.context)
            return EmptyViewHolder(itemView)
        }
        // Inflated against the parent without attaching, so the row keeps its layout parameters.
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutResources.transactions_child_item2, parent, false)
        return TransactionViewHolder(itemView)
    }

    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeImage: ImageView = itemView.findViewById(ViewIds.transactions_img)
        var descriptionView: TextView = itemView.findViewById(ViewIds.transactions_text1)
        var timeView: TextView = itemView.findViewById(ViewIds.transactions_text2)
        var amountView: TextView = itemView.findViewById(ViewIds.transactions_text3)
        var itemLayout: View = itemView.findViewById(ViewIds.transactions_layout)

    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
