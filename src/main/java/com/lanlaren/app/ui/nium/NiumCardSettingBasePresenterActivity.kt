package com.lanlaren.app.ui.nium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.lanlaren.app.base.BasePresenterActivity
import unnamed.BasePresenter

/**
 * A prepaid card settings screen. The "finish_nimucard_setting" broadcast (a new limit taken, the
 * card closed) closes every settings screen still open.
 */
abstract class NiumCardSettingBasePresenterActivity<P : BasePresenter<*>> : BasePresenterActivity<P>() {

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastSender.registerReceiver(finishReceiver, IntentFilter("finish_nimucard_setting"))
    }

    override fun onDestroy() {
        localBroadcastSender.unregisterReceiver(finishReceiver)
        super.onDestroy()
    }
}
