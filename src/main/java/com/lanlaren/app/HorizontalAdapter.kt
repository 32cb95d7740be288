/*
 * RecyclerView ListAdapter that shows each item as a padded TextView built in code, with item
 * changes worked out by HomePageContentDiffCallback. itemBgColor is a public var that is read on
 * each bind, so a new colour reaches only cards bound after it is set.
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
import unnamed.ShapeUtils

/**
 * The home feed's horizontal row of cards (type "5"): each card shows its title on the card
 * colour (itemBgColor, "#RRGGBB"; a bad colour leaves the card plain) and opens its address.
 */
class HorizontalAdapter(private val context: Context, var itemBgColor: String?, private var title: String?) :
    ListAdapter<HomePageContentItem, HorizontalAdapter.CardHolder>(HomePageContentDiffCallback()) {

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Each holder gets a plain TextView with 12 dp padding on all sides; no layout resource is
     * inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = TextView(parent.context)
        val pad = CommonUtils.dipToPx(parent.context, 12f)
        view.setPadding(pad, pad, pad, pad)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        try {
            // An empty or null colour skips the call entirely, so no parse is attempted.
            if (!itemBgColor.isNullOrEmpty()) ShapeUtils.setRoundBackgroundColor(holder.text, itemBgColor, 8f)
        } catch (ignore: IllegalArgumentException) {
        }
        // The listener is set again on every bind, so a recycled holder opens the url of its
        // current item.
        holder.text.setOnClickListener {
            if (!CommonUtils.isFastClick()) Navigator.openUrl(item.url, context)
        }
    }

    class CardHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
