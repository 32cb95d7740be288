/*
 * ListAdapter of stock rows whose views are built in code: a horizontal LinearLayout holding the
 * name, a small chart, the price and the change. Rows count as the same item when their stockId
 * matches and as unchanged when they are equal. Chart series come from a separate map that
 * setStockLineMap replaces, and replacing it rebinds every row. The sign of chgRate picks the text
 * colour and is also passed to the chart as a trend code.
 */
package com.lanlaren.app

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.model.stock.StockListItem
import com.lanlaren.app.widget.StockLineChart
import unnamed.CommonUtils
import unnamed.Navigator
import unnamed.StockUtils

/**
 * The home feed's stock rows (type "7"): name, last price (the bid for FX), change and the day's
 * sparkline from the line map (keyed by stock id); a tap opens the stock's detail.
 */
class StockAdapter(private val context: Context) :
    ListAdapter<StockListItem, StockAdapter.StockRowHolder>(object : DiffUtil.ItemCallback<StockListItem>() {
        /**
         * Same stockId means the same row, so a price update is treated as a content change, not
         * as a move.
         */
        override fun areItemsTheSame(oldItem: StockListItem, newItem: StockListItem) = oldItem.stockId == newItem.stockId
        override fun areContentsTheSame(oldItem: StockListItem, newItem: StockListItem) = oldItem == newItem
    }) {

    // Starts empty, so rows bound before any map arrives get null chart data.
    private var stockLineMap: Map<String, Array<Float>> = HashMap()

    fun setStockLineMap(map: Map<String, Array<Float>>) {
        stockLineMap = map
        // Rebinds every current row so each chart picks up the new map; the item list itself does
        // not change.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockRowHolder {
        val row = LinearLayout(parent.context)
        val pad = CommonUtils.dipToPx(parent.context, 8f)
        row.setPadding(pad, pad, pad, pad)
        // Full-width row params let the weights below share the whole width.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(parent.context)
        val price = TextView(parent.context)
        val change = TextView(parent.context)
        val chart = StockLineChart(parent.context)
        // With width 0 and weights, the name takes 2 of the 4 weight shares of the space left
        // after the chart's fixed 60 dp; price and change take 1 share each.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
        row.addView(chart, LinearLayout.LayoutParams(CommonUtils.dipToPx(parent.context, 60f), CommonUtils.dipToPx(parent.context, 24f)))
        row.addView(price, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(change, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return StockRowHolder(row, name, price, change, chart)
    }

    override fun onBindViewHolder(holder: StockRowHolder, position: Int) {
        val item = getItem(position)
        val info = item.info
        // Falls back to the stock id when there is no name.
        holder.name.text = item.stockName ?: item.stockId
        // Without info the price shows "- - -"; FX codes show the bid, other codes show the
        // instant price.
        holder.price.text = if (info == null) "- - -" else if (StockUtils.isFxCode(item.stockId)) info.bid else info.instant
        holder.change.text = if (info == null) "- - -" else StockUtils.formatPercent(info.chgRate)
        // A missing or non-numeric chgRate counts as 0.0. For example "1.5" gives trend 1, "-0.3"
        // gives 2, and "abc" gives 0.
        val rate = info?.chgRate?.toDoubleOrNull() ?: 0.0
        val trend = if (rate > 0) 1 else if (rate < 0) 2 else 0
        if (trend != 0) {
            // Trend 1 uses the change colour and trend 2 the reversed colour, so rises and falls
            // always differ.
            val color = if (trend == 1) StockUtils.getStockChgColor(context) else StockUtils.getReversedChgColor(context)
            holder.price.setTextColor(color)
            holder.change.setTextColor(color)
        } else {
            // Resets to the name's colours, because a recycled holder would otherwise keep the
            // colour from its previous stock.
            holder.price.setTextColor(holder.name.textColors)
            holder.change.setTextColor(holder.name.textColors)
        }
        // A stock id missing from the map passes null, together with the same trend code used for
        // the colours.
        holder.chart.setChartData(stockLineMap[item.stockId], trend)
        holder.chart.refreshChart()
        holder.itemView.setOnClickListener {
            // Quick repeated taps are dropped, so the detail screen opens only once per burst.
            if (!CommonUtils.isFastClick()) {
                Navigator.openStockDetail(item.stockId, item.stockName)
            }
        }
    }

    class StockRowHolder(
        row: LinearLayout, val name: TextView, val price: TextView, val change: TextView, val chart: StockLineChart
    ) : RecyclerView.ViewHolder(row)
}
