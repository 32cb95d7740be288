/*
 * Fetches the discovery categories, then each category's entries, passing each answer to the view.
 * loadItems keeps the tab with its request so showItems can place the answer on that tab's page.
 * Every subscription is added to the presenter's disposables.
 */
package unnamed

import com.lanlaren.app.model.stock.DiscoveryCategoriesBean
import com.lanlaren.app.model.stock.DiscoveryItemBean
import com.lanlaren.app.model.stock.DiscoveryTab
import javax.inject.Inject

class DiscoveryPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<DiscoveryView>(retrofitHelper) {

    fun loadCategories() {
        addDisposable(api.getDiscoveryCategories().compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<DiscoveryCategoriesBean>(view) {
                    override fun onNext(t: DiscoveryCategoriesBean) {
                        view.showCategories(t)
                    }
                }))
    }

    /** A tab's entries: the same call as the "more" page's, by the tab's id and level. */
    fun loadItems(tab: DiscoveryTab) {
        // The tab is captured in the observer, so each answer stays tied to its own tab whatever
        // order the answers arrive in.
        addDisposable(api.getDiscoveryItems(tab.id, tab.level).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<DiscoveryItemBean>(view) {
                    override fun onNext(t: DiscoveryItemBean) {
                        view.showItems(tab, t)
                    }
                }))
    }
}
