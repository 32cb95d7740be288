package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.lanlaren.app.R
import com.lanlaren.app.base.BaseActivity
import com.lanlaren.app.model.stock.ta_lib.StockIndexSettings
import unnamed.AppPreferences

/**
 * The chart's six moving averages: each line's switch (ma1_show..ma6_show) and period
 * (ma_period_1..ma_period_6, a whole number from 1, kept as a String, which the chart parses).
 * Save keeps them in the app's preferences and closes; the chart reloads on the result.
 */
class MASettingsActivity : BaseActivity() {

    private val showKeys = arrayOf(StockIndexSettings.MA1_SHOW, StockIndexSettings.MA2_SHOW, StockIndexSettings.MA3_SHOW,
        StockIndexSettings.MA4_SHOW, StockIndexSettings.MA5_SHOW, StockIndexSettings.MA6_SHOW)
    private val periodKeys = arrayOf(StockIndexSettings.ma_period_1, StockIndexSettings.ma_period_2, StockIndexSettings.ma_period_3,
        StockIndexSettings.ma_period_4, StockIndexSettings.ma_period_5, StockIndexSettings.ma_period_6)
    val shown = ArrayList<SwitchCompat>()
    val periods = ArrayList<EditText>()

    override val layoutResId: Int
        get() = R.layout.activity_ma_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = AppPreferences.getPreferences()
        val list = findViewById<LinearLayout>(R.id.ma_list)
        for (i in showKeys.indices) {
            val row = layoutInflater.inflate(R.layout.ma_settings_item, list, false)
            shown.add(row.findViewById<SwitchCompat>(R.id.ma_show).apply {
                text = getString(R.string.ma_settings_line, i + 1)
                isChecked = prefs.getBoolean(showKeys[i], false)
            })
            periods.add(row.findViewById<EditText>(R.id.ma_period).apply { setText(prefs.getString(periodKeys[i], "")) })
            list.addView(row)
        }
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.ma_save).setOnClickListener(this)
    }

    /** Keeps the settings, unless a period is not a whole number from 1: then it says which. */
    private fun save() {
        val values = periods.map { it.text.toString().trim().toIntOrNull() }
        val wrong = values.indexOfFirst { it == null || it < 1 }
        if (wrong >= 0) {
            showErrorMessage(getString(R.string.ma_settings_period_invalid, wrong + 1))
            return
        }
        val edit = AppPreferences.getPreferences().edit()
        for (i in showKeys.indices) {
            edit.putBoolean(showKeys[i], shown[i].isChecked).putString(periodKeys[i], values[i].toString())
        }
        edit.apply()
        setResult(RESULT_OK)
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.ma_save -> save()
        }
    }
}
