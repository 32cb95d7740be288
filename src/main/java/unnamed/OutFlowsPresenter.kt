package unnamed

import com.lanlaren.app.model.flows.OutFlowsResult
import javax.inject.Inject

class OutFlowsPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<OutFlowsView>(retrofitHelper) {

    /** One page of a currency's out-flows after the row lastId ("" for the first page). */
    fun loadOutFlows(currencyCode: String?, lastId: String?, isLoadMore: Boolean) {
        addDisposable(api.getOutFlows(currencyCode ?: "", lastId ?: "").compose(RxSchedulers.io())
                .subscribeWith(object : ApiObserver<OutFlowsResult>(view) {
                    override fun onNext(t: OutFlowsResult) {
                        view.onOutFlowsLoaded(t, isLoadMore)
                    }
                }))
    }
}
