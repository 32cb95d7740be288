/*
 * Fills a grid with one centred TextView per item, and reports a count of 0 when the list is null.
 * A tap opens the item's url unless CommonUtils.isFastClick reports a rapid repeat.
 */
package com.lanlaren.app

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lanlaren.app.model.HomePageContentItem
import unnamed.CommonUtils
import unnamed.Navigator

/**
 * The home feed's menu grid (type "2"): one cell per item with its title; a tap opens the item's
 * address.
 */
class GridAdapter(private val context: Context, private val list: List<HomePageContentItem>?) : BaseAdapter() {

    override fun getCount(): Int = list?.size ?: 0

    override fun getItem(position: Int): HomePageContentItem? = list?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView is reused as is; padding and gravity are set only on newly created
        // views.
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            val pad = CommonUtils.dipToPx(context, 10f)
            setPadding(pad, pad, pad, pad)
        }
        // The !! relies on getCount returning 0 for a null list, so the grid never asks for a view
        // then.
        val item = list!![position]
        view.text = item.title
        // The listener is replaced on every call, so a reused view opens the url of the item it
        // now shows.
        view.setOnClickListener {
            if (!CommonUtils.isFastClick()) Navigator.openUrl(item.url, context)
        }
        return view
    }
}
