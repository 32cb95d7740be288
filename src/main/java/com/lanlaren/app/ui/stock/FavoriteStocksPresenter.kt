package com.lanlaren.app.ui.stock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lanlaren.app.R
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.stock.SearchStockBean
import com.lanlaren.app.model.stock.UserFavoriteStocks
import io.reactivex.Flowable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import unnamed.ApiObserver
import unnamed.BankApiService
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.RxSchedulers
import unnamed.StockChangeEvent

/** What the stock search and the watch-list edit screens are told. */
interface FavoriteStocksView : BaseView {

    fun onFavoritesLoaded(t: UserFavoriteStocks?) {}

    fun onStockListLoaded(t: SearchStockBean?) {}

    /** The bank took the change; it has been posted to the watch list. */
    fun onFavoriteChanged(change: StockChangeEvent)
}

/**
 * The user's favourites for the stock search and the watch-list edit screens: the favourites, the
 * bank's stock list, and adding or removing one. A change the bank takes is posted as a
 * StockChangeEvent, on which the watch list reloads; one it refuses shows the bank's message.
 */
class FavoriteStocksPresenter @Inject constructor(api: BankApiService) : BasePresenter<FavoriteStocksView>(api) {

    fun loadFavorites() {
        addDisposable(api.getUserFavoriteStocks().compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UserFavoriteStocks>(view) {
                override fun onNext(t: UserFavoriteStocks) {
                    view.onFavoritesLoaded(t)
                }
            }))
    }

    fun loadStockList() {
        addDisposable(api.getSearchStockList().compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<SearchStockBean>(view) {
                override fun onNext(t: SearchStockBean) {
                    view.onStockListLoaded(t)
                }
            }))
    }

    fun addFavorite(stock: UserFavoriteStocks.FavoriteStock) {
        change(api.addUserFavoriteStock(stock.stockid), StockChangeEvent(stock, null))
    }

    fun deleteFavorite(stock: UserFavoriteStocks.FavoriteStock) {
        change(api.deleteFavoriteStock(stock.stockid), StockChangeEvent(null, stock))
    }

    private fun change(call: Flowable<BaseResult>, change: StockChangeEvent) {
        addDisposable(call.compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult>(view) {
                override fun onNext(t: BaseResult) {
                    if (t.code == 0) {
                        EventBus.getDefault().post(change)
                        view.onFavoriteChanged(change)
                    } else {
                        view.showErrorSnackbar(2, t.msg)
                    }
                }
            }))
    }
}

/** The stocks of a list, a favorite_stock_item row each: its name and code, and one action that the screen words. */
abstract class StockRowAdapter<T>(context: Context, items: List<T>) : ArrayAdapter<T>(context, R.layout.favorite_stock_item, items) {

    abstract fun bind(item: T, name: TextView, code: TextView, action: TextView)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.favorite_stock_item, parent, false)
        bind(getItem(position)!!, row.findViewById(R.id.stock_name), row.findViewById(R.id.stock_id), row.findViewById(R.id.stock_action))
        return row
    }
}
