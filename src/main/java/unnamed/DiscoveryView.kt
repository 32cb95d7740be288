/*
 * What DiscoveryPresenter calls back with; both methods accept null answers, which
 * DiscoveryFragment treats as empty.
 */
package unnamed

import com.lanlaren.app.model.stock.DiscoveryCategoriesBean
import com.lanlaren.app.model.stock.DiscoveryItemBean
import com.lanlaren.app.model.stock.DiscoveryTab

interface DiscoveryView : BaseView {

    fun showCategories(categories: DiscoveryCategoriesBean?)

    fun showItems(tab: DiscoveryTab, items: DiscoveryItemBean?)
}
