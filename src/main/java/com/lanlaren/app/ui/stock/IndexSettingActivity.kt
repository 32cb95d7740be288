package com.lanlaren.app.ui.stock

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lanlaren.app.base.BaseActivity
import unnamed.LayoutResources
import unnamed.ViewIds

/**
 * The indicator choice of the stock detail screen: picking one answers it as "index_name", the
 * name the chart's indicator menu uses.
 */
class IndexSettingActivity : BaseActivity() {

    override val layoutResId: Int
        get() = LayoutResources.radar_index_pop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = arrayOf("VOL", "MACD", "RSI", "KDJ", "BOLL")
        val list = findViewById<ListView>(ViewIds.index_list)
        list.adapter = ArrayAdapter(this, LayoutResources.radar_index_list_item, names)
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("index_name", names[position]))
            finish()
        }
    }
}
