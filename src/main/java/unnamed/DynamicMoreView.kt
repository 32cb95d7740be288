package unnamed

import com.lanlaren.app.model.stock.AdvBean
import com.lanlaren.app.model.stock.DiscoveryItemBean

/**
 * Callbacks for the more page: its entries, an advert, and a failed load.
 */
interface DynamicMoreView : BaseView {

    fun showItems(t: DiscoveryItemBean?)

    fun showAdv(t: AdvBean?)

    fun onLoadFailed()
}
