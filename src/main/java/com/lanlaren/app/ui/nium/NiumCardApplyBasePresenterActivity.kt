package com.lanlaren.app.ui.nium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.lanlaren.app.base.BasePresenterActivity
import unnamed.BasePresenter

/**
 * A step of the prepaid card application. The last step's "finish_nimucard_apply" broadcast closes
 * every step still open. The steps' loading surface (loadingDialog) shows a failed load.
 */
abstract class NiumCardApplyBasePresenterActivity<P : BasePresenter<*>> : BasePresenterActivity<P>() {

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastSender.registerReceiver(finishReceiver, IntentFilter("finish_nimucard_apply"))
    }

    override fun onDestroy() {
        localBroadcastSender.unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /** The form loaded: the loading surface goes. */
    fun onPageLoaded() {
        getLoadingDialog()?.hide()
    }

    /** The form did not load: the surface shows the failure, a tap on it retries. */
    fun onPageLoadFailed() {
        getLoadingDialog()?.showError()
    }
}
