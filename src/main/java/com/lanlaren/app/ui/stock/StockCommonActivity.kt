package com.lanlaren.app.ui.stock

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BaseActivity
import unnamed.LayoutResources
import unnamed.ViewIds

/** The stock detail screen: hosts StockChartFragment for the route's stock. */
@Route(path = "/app/stock_detail")
class StockCommonActivity : BaseActivity() {

    @Autowired(name = "stock_id")
    @JvmField
    var stockId: String? = null

    @Autowired(name = "stock_name")
    @JvmField
    var stockName: String? = null

    override val layoutResId: Int
        get() = LayoutResources.cfd_user_stock_detail_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.container, StockChartFragment.newInstance(stockId, stockName))
                .commit()
        }
    }

    /** The landscape chart, which the chart starts through this activity (request 101), answers here; its result goes on to the chart. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(ViewIds.container)?.onActivityResult(requestCode, resultCode, data)
    }
}
