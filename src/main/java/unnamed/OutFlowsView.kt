/*
 * Receives each loaded page of out-flows, with whether it extends the list.
 */
package unnamed

import com.lanlaren.app.model.flows.OutFlowsResult

interface OutFlowsView : BaseView {

    fun onOutFlowsLoaded(outFlowsResult: OutFlowsResult?, isLoadMore: Boolean)
}
