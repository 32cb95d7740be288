/*
 * Shows the user's favourite stocks in a list, where each row's action asks the presenter to
 * delete that stock. onCreate builds the adapter over the favorites list and asks the presenter to
 * load. onFavoritesLoaded then refills the list, and onFavoriteChanged drops the deleted stock.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.stock.UserFavoriteStocks
import unnamed.StockChangeEvent

/** The watch list's edit: the user's favourites, each with Remove, which takes it off the list. */
class SelfStockEditActivity : BasePresenterActivity<FavoriteStocksPresenter>(), FavoriteStocksView {

    /**
     * The adapter reads its rows straight from this list, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private val favorites = ArrayList<UserFavoriteStocks.FavoriteStock>()
    lateinit var adapter: StockRowAdapter<UserFavoriteStocks.FavoriteStock>

    override fun getLayoutId(): Int = R.layout.activity_self_stock_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        adapter = object : StockRowAdapter<UserFavoriteStocks.FavoriteStock>(this, favorites) {
            override fun bind(item: UserFavoriteStocks.FavoriteStock, name: TextView, code: TextView, action: TextView) {
                name.text = item.stock_name
                code.text = item.stockid
                action.setText(R.string.edit_self_delete)
                // This only asks the presenter; the row stays until onFavoriteChanged takes it out
                // of favorites.
                action.setOnClickListener { presenter.deleteFavorite(item) }
            }
        }
        findViewById<ListView>(R.id.self_stock_list).adapter = adapter
        presenter.loadFavorites()
    }

    override fun onFavoritesLoaded(t: UserFavoriteStocks?) {
        favorites.clear()
        // A null result or null data leaves the list empty instead of keeping the old rows.
        t?.data?.let { favorites.addAll(it) }
        adapter.notifyDataSetChanged()
        // The empty view is set only after a load, so the empty placeholder cannot appear before
        // the first answer.
        findViewById<ListView>(R.id.self_stock_list).emptyView = findViewById(R.id.self_stock_empty)
    }

    override fun onFavoriteChanged(change: StockChangeEvent) {
        // Every row with the removed stock's id goes, so duplicates are dropped too.
        favorites.removeAll { it.stockid == change.removed?.stockid }
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.btn_back) {
            finish()
        }
    }
}
