/*
 * Shows the document types that the "document_upload" step offers, as a vertical list. onCreate
 * sets up the list and the back button, then asks the presenter to load the step. onAccountLoaded
 * takes the options of the "document_type" field and hands them to DocOptionAdapter.
 */
package com.lanlaren.app.ui.account

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityAoDocSelectBinding
import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoStepAccountFields
import com.lanlaren.app.model.account.AoStepAccountOptions
import unnamed.AccountNavigator
import unnamed.AoStepPresenter
import unnamed.AoStepView
import unnamed.CommonUtils
import unnamed.DocOptionAdapter
import unnamed.ListUtils
import unnamed.ViewIds
import unnamed.viewBinding

@Route(path = "/app/ao_docselect")
class OpenAccountDocSelectActivity :
    BasePresenterActivity<AoStepPresenter>(), AoStepView {

    val binding: ActivityAoDocSelectBinding by viewBinding(ActivityAoDocSelectBinding::inflate)

    private var stepBean: AoStepAccountBean? = null
    private var options: MutableList<AoStepAccountOptions>? = null

    private fun showExitConfirm() {
        val nav = AccountNavigator()
        nav.showExitDialog(this, stepBean)
    }

    /**
     * An adapter is set for each "document_type" field found, so if there are duplicates the last
     * one's options are shown.
     */
    override fun onAccountLoaded(stepBean: AoStepAccountBean?) {
        this.stepBean = stepBean
        val fields: List<AoStepAccountFields>? = stepBean?.data?.fields
        if (!ListUtils.isEmpty(fields)) {
            for (field in this.stepBean?.data?.fields!!) {
                if (field.field_name.equals("document_type")) {
                    options = field.options
                    val adapter = DocOptionAdapter(this, options)
                    binding.docList.setAdapter(adapter)
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return 0
    }

    override fun onBackPressed() {
        showExitConfirm()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (CommonUtils.isFastClick()) {
            return
        }
        if (v?.getId() == ViewIds.btn_back) {
            showExitConfirm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lm = LinearLayoutManager(this)
        // The layout manager is set here, before the presenter loads the step and the adapter is
        // attached.
        binding.docList.setLayoutManager(lm)
        findViewById<View>(ViewIds.btn_back).setOnClickListener(this)
        // The right-hand header action is hidden on this screen.
        findViewById<View>(ViewIds.btn_right_layout).setVisibility(View.GONE)
        presenter.loadStep("document_upload")
    }
}
