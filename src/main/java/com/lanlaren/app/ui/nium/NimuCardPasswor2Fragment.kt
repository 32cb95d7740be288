/*
 * Inflates the second card password screen without attaching it to a parent; unlike the first step
 * it holds no view model.
 */
package com.lanlaren.app.ui.nium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.BaseFragment
import unnamed.CardApplyStep4View
import unnamed.LayoutResources

class NimuCardPasswor2Fragment : BaseFragment(), CardApplyStep4View {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResources.fragment_nimucard_password2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
