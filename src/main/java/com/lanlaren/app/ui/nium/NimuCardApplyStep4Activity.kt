/*
 * Final application screen. Both the back and save buttons send the local broadcast
 * "finish_nimucard_apply" instead of closing the screen directly.
 */
package com.lanlaren.app.ui.nium

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import unnamed.CardApplyStep4Presenter
import unnamed.CardApplyStep4View
import unnamed.LayoutResources
import unnamed.ViewIds

@Route(path = "/app/niumcard_step4")
class NimuCardApplyStep4Activity : NiumCardApplyBasePresenterActivity<CardApplyStep4Presenter>(), CardApplyStep4View {

    override fun getLayoutId(): Int {
        return LayoutResources.activity_nimucard_step_4
    }

    /**
     * Neither button calls finish here, so closing depends on whoever handles the broadcast. When
     * localBroadcastSender is null, both buttons do nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == ViewIds.btn_back) {
            if (localBroadcastSender != null) {
                localBroadcastSender!!.sendBroadcast(Intent("finish_nimucard_apply"))
            }
        } else if (viewId == ViewIds.save_button && localBroadcastSender != null) {
            localBroadcastSender!!.sendBroadcast(Intent("finish_nimucard_apply"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(ViewIds.btn_back).setOnClickListener(this)
        findViewById<TextView>(ViewIds.save_button).setOnClickListener(this)
    }
}
