/*
 * Loads one detail by id and type and passes it to the view. On any error the base observer
 * handles it first, then the view's onLoadFailed lets the screen show the failure.
 */
package unnamed

import com.lanlaren.app.model.stock.DynamicDetailBean
import javax.inject.Inject

class DynamicDetailPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<DynamicDetailView>(retrofitHelper) {

    fun loadDetail(id: String, type: String) {
        addDisposable(api.getDynamicDetail(id, type).compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<DynamicDetailBean>(view, false) {
                    override fun onNext(t: DynamicDetailBean) {
                        view.showDetail(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onLoadFailed()
                    }
                }))
    }
}
