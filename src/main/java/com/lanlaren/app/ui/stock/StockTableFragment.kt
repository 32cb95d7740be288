package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.StockTabFragment

/**
 * A table tab (type "3") of the stock detail pager, for the stock and the tab's detail and display
 * type. StockChartFragment keeps only type "1" tabs, so no such page is made yet; it shows the
 * stock it was made for.
 */
class StockTableFragment : Fragment(), StockTabFragment {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(context).apply { text = arguments?.getString("stock_id") }
    }

    override fun onPageVisible() {
    }

    override fun onPageInvisible() {
    }

    companion object {
        fun newInstance(stockId: String?, detailType: String?, displayType: Int): StockTableFragment {
            return StockTableFragment().apply {
                arguments = Bundle().apply {
                    putString("stock_id", stockId)
                    putString("detail_type", detailType)
                    putInt("display_type", displayType)
                }
            }
        }
    }
}
