/*
 * Lists the latest quote's open, high, low, previous close and volume, one text row each. The
 * result can arrive before or after the view exists: newInstance and onStockInfoResult store it,
 * and show renders it only once rows has been created. Whichever of the two comes last draws the
 * rows.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import unnamed.StockTabFragment
import unnamed.StringIds

/** The stock detail pager's quote page: the latest quote's figures, one a row. */
class StockDetailCallback : Fragment(), StockTabFragment {

    private var rows: LinearLayout? = null
    private var result: StockInstInfoResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        show()
        return rows!!
    }

    /** The screen's newest quote. */
    fun onStockInfoResult(result: StockInstInfoResult?) {
        this.result = result
        show()
    }

    private fun show() {
        // Before onCreateView there is no layout, so the stored result waits for it.
        val layout = rows ?: return
        // With no quote, or an empty stock_info list, the previous rows stay as they were.
        val info = result?.stock_info?.firstOrNull() ?: return
        // The layout is cleared first so that each new quote replaces the rows instead of adding
        // to them.
        layout.removeAllViews()
        // Each row is the label, two spaces and the value, with "--" for a null figure.
        listOf(
            StringIds.open_price_t to info.open,
            StringIds.highest_t to info.high,
            StringIds.lowest_t to info.low,
            StringIds.yesterday_price_t to info.close,
            StringIds.stock_page_volume to info.vol?.toString()
        ).forEach { (label, value) ->
            layout.addView(TextView(context).apply { text = getString(label) + "  " + (value ?: "--") })
        }
    }

    override fun onPageVisible() {
    }

    override fun onPageInvisible() {
    }

    companion object {
        fun newInstance(stockId: String?, result: StockInstInfoResult?): StockDetailCallback {
            return StockDetailCallback().apply {
                arguments = Bundle().apply { putString("stock_id", stockId) }
                this.result = result
            }
        }
    }
}
