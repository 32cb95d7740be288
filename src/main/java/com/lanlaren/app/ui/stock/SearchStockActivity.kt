/*
 * Searches the bank's stock list on the device. The presenter loads the list once, each edit of
 * the input refilters it into matches, and the adapter draws those matches. Add goes through the
 * presenter, whose success callback marks the stock added. Matches holds the same objects as the
 * loaded list, so a marked stock's row turns into a disabled Added without refiltering.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.db.data.SearchStock
import com.lanlaren.app.model.stock.SearchStockBean
import com.lanlaren.app.model.stock.UserFavoriteStocks
import unnamed.StockChangeEvent

/**
 * Stock search: the bank's stock list is loaded once, and as the user types the stocks whose
 * code, name or initials (acronym) hold the text show, each with Add, or Added when it is a
 * favourite already (isadd). Add puts it in the favourites.
 */
@Route(path = "/app/stock_search")
class SearchStockActivity : BasePresenterActivity<FavoriteStocksPresenter>(), FavoriteStocksView {

    /** The bank's list; null until it has come. */
    private var stocks: List<SearchStock>? = null
    /**
     * The adapter was built over this very list, so it is cleared and refilled in place, never
     * replaced.
     */
    private val matches = ArrayList<SearchStock>()
    private lateinit var input: EditText
    private lateinit var emptyText: TextView
    lateinit var adapter: StockRowAdapter<SearchStock>

    override fun getLayoutId(): Int = R.layout.activity_search_stock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        input = findViewById(R.id.search_input)
        emptyText = findViewById(R.id.search_empty)
        adapter = object : StockRowAdapter<SearchStock>(this, matches) {
            override fun bind(item: SearchStock, name: TextView, code: TextView, action: TextView) {
                name.text = item.name
                code.text = item.code
                // The disabled action keeps a favourite from being added again. The click listener
                // is set on every bind because rows are reused.
                action.setText(if (item.isAdd == 1) R.string.search_stock_added else R.string.search_stock_add)
                action.isEnabled = item.isAdd != 1
                action.setOnClickListener {
                    presenter.addFavorite(UserFavoriteStocks().FavoriteStock().apply {
                        stockid = item.code
                        stock_name = item.name
                    })
                }
            }
        }
        findViewById<ListView>(R.id.search_list).adapter = adapter
        input.doAfterTextChanged { showMatches() }
        presenter.loadStockList()
    }

    private fun showMatches() {
        // Typing before the list arrives does nothing; onStockListLoaded later reruns the filter
        // with whatever has been typed.
        val all = stocks ?: return
        val query = input.text.toString().trim()
        matches.clear()
        // Matching ignores case. An empty query is contained in every string, so all stocks show
        // before anything is typed.
        all.filterTo(matches) {
            it.code.contains(query, true) || it.name.contains(query, true) || it.acronym.contains(query, true)
        }
        adapter.notifyDataSetChanged()
        emptyText.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onStockListLoaded(t: SearchStockBean?) {
        // A null answer or null data becomes an empty list, so the empty text shows instead of the
        // screen waiting on.
        stocks = t?.data ?: emptyList()
        showMatches()
    }

    override fun onFavoriteChanged(change: StockChangeEvent) {
        // Marks only stocks whose code equals the added stockid; a removal carries no added stock
        // and marks none.
        stocks?.filter { it.code == change.added?.stockid }?.forEach { it.isAdd = 1 }
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.btn_back) {
            finish()
        }
    }
}
