/*
 * Inflates the first card password screen; its NimuCardViewModel is scoped to the host activity,
 * so fragments of that activity share one instance.
 */
package com.lanlaren.app.ui.nium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import unnamed.BaseFragment
import unnamed.CardApplyStep4View
import unnamed.LayoutResources
import unnamed.NimuCardViewModel

class NimuCardPasswor1Fragment : BaseFragment(), CardApplyStep4View {
    private val viewModel: NimuCardViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(LayoutResources.fragment_nimucard_password1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
