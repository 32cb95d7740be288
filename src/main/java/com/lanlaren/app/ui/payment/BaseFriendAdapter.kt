/*
 * Provides an adapter base that shows a single placeholder row when its list is empty and
 * otherwise delegates creating and binding item rows to subclasses. View type 0 marks the
 * placeholder, built by createEmptyView, and type 1 marks each real item; binding skips the
 * placeholder. The item click listener is stored here for subclasses to invoke.
 */
package com.lanlaren.app.ui.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.LayoutResources

abstract class BaseFriendAdapter<T>(list: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must stay non-null: the count and type lookups assert it with !!.
     */
    var items: List<T>? = list
    private val itemViewType = 1
    private var emptyViewType = 0
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        listener = onItemClickListener
    }

    abstract fun onBindItemViewHolder(
        recyclerViewHolder: RecyclerView.ViewHolder,
        position: Int
    )

    abstract fun onCreateItemViewHolder(
        viewGroup: ViewGroup,
        itemViewType: Int
    ): RecyclerView.ViewHolder

    open fun createEmptyView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout params are not taken from the
        // RecyclerView.
        return inflater.inflate(LayoutResources.empty_view, null)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // An empty list still shows a single placeholder row
    override fun getItemCount(): Int {
        /**
         * e.g. 0 items gives a count of 1 and 3 items gives 3.
         */
        return if (items!!.isEmpty()) 1 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, so all positions share one type.
        return if (items!!.isEmpty()) {
            emptyViewType
        } else itemViewType
    }

    override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (recyclerViewHolder !is EmptyViewHolder) {
            onBindItemViewHolder(recyclerViewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        if (itemType == emptyViewType) {
            return EmptyViewHolder(createEmptyView(viewGroup.context))
        }
        return onCreateItemViewHolder(viewGroup, itemType)
    }
}
