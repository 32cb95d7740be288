/*
 * Shows each HomePageContentItem of the submitted list as a padded TextView that holds the item's
 * title. A tap opens the item's url through Navigator, unless CommonUtils.isFastClick() reports a
 * repeated tap. When a new list is submitted, ListAdapter uses HomePageContentDiffCallback to work
 * out which rows changed.
 */
package com.lanlaren.app

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.model.HomePageContentItem
import unnamed.CommonUtils
import unnamed.HomePageContentDiffCallback
import unnamed.Navigator

/**
 * The home feed's topic rows (type "6"): each row shows its title and opens its address.
 */
class TopicAdapter(private val context: Context, private var title: String?) :
    ListAdapter<HomePageContentItem, TopicAdapter.RowHolder>(HomePageContentDiffCallback()) {

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = TextView(parent.context)
        // Pads all four sides by 10dp, converted to pixels for the parent's display.
        val pad = CommonUtils.dipToPx(parent.context, 10f)
        view.setPadding(pad, pad, pad, pad)
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        // The listener captures the item at this position, so each bind replaces the listener with
        // one for the row now shown.
        holder.text.setOnClickListener {
            if (!CommonUtils.isFastClick()) Navigator.openUrl(item.url, context)
        }
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
