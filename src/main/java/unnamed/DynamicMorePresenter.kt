/*
 * Loads the discovery entries below one entry, by id and level, for the more page. Results go to
 * showItems; errors go to onLoadFailed after the base observer's own handling.
 */
package unnamed

import com.lanlaren.app.model.stock.DiscoveryItemBean
import javax.inject.Inject

class DynamicMorePresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<DynamicMoreView>(retrofitHelper) {

    /** The discovery entries under the entry id at its level. */
    fun loadItems(id: String, level: String) {
        addDisposable(api.getDiscoveryItems(id, level).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<DiscoveryItemBean>(view, false) {
                    override fun onNext(t: DiscoveryItemBean) {
                        view.showItems(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onLoadFailed()
                    }
                }))
    }
}
