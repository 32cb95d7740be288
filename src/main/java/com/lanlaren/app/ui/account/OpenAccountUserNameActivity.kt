/*
 * Handles the account-opening step where the user enters first, middle and last names and picks a
 * form of address from a popup list. onCreate wires the clicks, disables the commit button,
 * attaches a ButtonValidator to the first and last name fields, and asks the presenter to load the
 * "username" step. onAccountLoaded then fills the title options and any default values.
 * setCommitEnabled(true) is called only when two flags both hold: fieldsReady, which comes from
 * the validator callback, and optionSelected, which is set when a title is picked or prefilled.
 * Pressing next submits the names and the chosen key through the presenter, and AccountNavigator
 * handles the result and the exit dialog.
 */
package com.lanlaren.app.ui.account

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityOpenaccountUsernameBinding
import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoStepAccountOptions
import com.lanlaren.app.model.account.AoSubmitBean
import unnamed.AccountNavigator
import unnamed.AppInfo
import unnamed.ButtonValidator
import unnamed.CommonUtils
import unnamed.ListAdapterBase
import unnamed.ListUtils
import unnamed.Navigator
import unnamed.AoStepPresenter
import unnamed.AoStepView
import unnamed.GuideHelper
import unnamed.OptionsAdapter
import unnamed.ViewLocator
import unnamed.viewBinding

/**
 * 开户页面，填写用户姓名与称呼。
 */
@Route(path = "/app/ao_username")
class OpenAccountUserNameActivity : BasePresenterActivity<AoStepPresenter>(),
    AoStepView {
    /**
     * Watches the first and last name fields; its valid callback feeds updateReady.
     */
    private var binder: ButtonValidator? = null
    private var accountBean: AoStepAccountBean? = null
    /**
     * Options of the step's "title" field. The list is null until onAccountLoaded runs, and while
     * it is empty a click on chenghu does nothing.
     */
    private var options: List<AoStepAccountOptions>? = null
    /**
     * fieldsReady and optionSelected are the two halves of the commit condition. Each setter
     * re-checks the other flag.
     */
    private var fieldsReady: Boolean = false
    private var optionSelected: Boolean = false
    /**
     * Key of the chosen title. While it is empty, onClick refuses to submit.
     */
    private var selectedKey = ""
    val binding by viewBinding(ActivityOpenaccountUsernameBinding::inflate)

    /**
     * 输入项校验结果变化时更新提交按钮。
     */
    private fun updateReady(activity: OpenAccountUserNameActivity, ready: Boolean) {
        // Example: valid true while no title is chosen leaves the button disabled; choosing a
        // title later enables it through onOptionSelected.
        activity.fieldsReady = ready
        if (activity.optionSelected && ready) {
            activity.setCommitEnabled(true)
        } else {
            activity.setCommitEnabled(false)
        }
    }

    private fun setCommitEnabled(ready: Boolean) {
        // Both the inner commit button and its wrapper are toggled. Any exception is swallowed, so
        // a failure leaves both unchanged.
        try {
            binding.nextButton.buttonCommit.isEnabled = ready
            binding.nextButton.isEnabled = ready
        } catch (_: Exception) {
        }
    }

    private fun onOptionSelected(
        list: List<AoStepAccountOptions>,
        activity: OpenAccountUserNameActivity,
        mPopWindow: PopupWindow,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // position indexes the list directly because the popup's adapter was given this same list.
        val bean: AoStepAccountOptions = list.get(position)
        activity.binding.chenghu.setText(bean.value)
        activity.selectedKey = bean.key
        activity.optionSelected = true
        if (activity.fieldsReady) {
            activity.setCommitEnabled(true)
        } else {
            activity.setCommitEnabled(false)
        }
        // Dismissing the popup fires the OnDismissListener set in showOptionsPopup, which puts the
        // arrow back.
        mPopWindow.dismiss()
    }

    private fun restoreArrow(activity: OpenAccountUserNameActivity, drawable: Drawable) {
        val drawable_down =
            activity.resources.getDrawable(R.drawable.pay_arrow_down) //默认不展开的箭头
        // The bounds come from the drawable that was passed in, not from drawable_down's own size.
        drawable_down.setBounds(
            0,
            0,
            drawable.getMinimumWidth(),
            drawable.getMinimumHeight()
        ) //设置边界
        activity.binding.chenghu.setCompoundDrawables(
            null,
            null,
            drawable_down,
            null
        ) //画在右边
    }

    private fun refreshButton(activity: OpenAccountUserNameActivity) {
        // 刷新底部按钮
        activity.binding.nextButton.stopLoading()
    }

    private fun showExitDialog() {
        val navigator = AccountNavigator()
        navigator.showExitDialog(this, accountBean)
    }

    private fun showOptionsPopup(list: List<AoStepAccountOptions>) {
        // The window is focusable and touchable outside, so a tap outside it dismisses it and
        // restores the arrow.
        val mPopWindow = PopupWindow(this)
        val activity = this
        val contentView = LayoutInflater.from(this).inflate(R.layout.chenghu_pop, null)
        val listView = contentView.findViewById<ListView>(R.id.chenghu_list)
        val adapter: ListAdapterBase<AoStepAccountOptions> = OptionsAdapter(activity)
        adapter.setData(list)
        listView.adapter = adapter

        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onOptionSelected(list, activity, mPopWindow, parent, view, position, id)
            }
        listView.divider = ColorDrawable(ContextCompat.getColor(this, R.color.colorDividingLine))
        listView.dividerHeight = 1
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopWindow.setWidth(CommonUtils.dipToPx(this, 200f))

        mPopWindow.setContentView(contentView)
        mPopWindow.setBackgroundDrawable(
            resources.getDrawable(android.R.color.transparent)
        )
        mPopWindow.isFocusable = true
        mPopWindow.isOutsideTouchable = true

        // coordinates[0] and [1] are used as the popup's x and y, and coordinates[2] chooses which
        // arrow the field shows.
        val coordinates = ViewLocator.locate(binding.chenghu, contentView)
        mPopWindow.showAtLocation(
            binding.chenghu,
            Gravity.START or Gravity.TOP,
            coordinates[0],
            coordinates[1]
        )
        // Despite its name, this holds the down arrow whenever coordinates[2] is not 1.
        val drawable_up: Drawable
        if (coordinates[2] == 1) {
            drawable_up = resources.getDrawable(R.drawable.pay_arrow_up)
        } else {
            drawable_up = resources.getDrawable(R.drawable.pay_arrow_down)
        }
        drawable_up.setBounds(
            0,
            0,
            drawable_up.minimumWidth,
            drawable_up.minimumHeight
        ) //设置边界
        binding.chenghu.setCompoundDrawables(
            null,
            null,
            drawable_up,
            null
        ) //画在右边
        mPopWindow.setOnDismissListener {
            restoreArrow(
                activity, drawable_up
            )
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // 刷新底部按钮
        binding.nextButton.stopLoading()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Every field is scanned. For "title", a String default that equals an option's key shows that
     * option's value and selects its key. A default matching no key leaves nothing selected. The
     * button is not touched here, so it changes only on later updateReady or onOptionSelected
     * calls.
     */
    override fun onAccountLoaded(t: AoStepAccountBean?) {
        accountBean = t
        val fields = t?.data?.fields
        if (!ListUtils.isEmpty(fields)) {
            for (f in fields!!) {
                if ("title" == f.field_name) {
                    options = f.options
                    if (f.default_value is String && !TextUtils.isEmpty(f.default_value as String) && !ListUtils.isEmpty(options)) {
                        for (o in options!!) {
                            if (f.default_value as String == o.key) {
                                binding.chenghu.setText(o.value)
                                selectedKey = o.key
                                optionSelected = true
                            }
                        }
                    }
                }
                // first_name
                if ("first_name" == f.field_name &&
                    f.default_value != null && f.default_value is String &&
                    !TextUtils.isEmpty(f.default_value as String)
                ) {
                    binding.firstName.setText(f.default_value as String?)
                }
                // last_name
                if ("last_name" == f.field_name &&
                    f.default_value != null && f.default_value is String &&
                    !TextUtils.isEmpty(f.default_value as String)
                ) {
                    binding.lastName.setText(f.default_value as String?)
                }
                // mid_name
                if ("mid_name" == f.field_name &&
                    f.default_value != null && f.default_value is String &&
                    !TextUtils.isEmpty(f.default_value as String)
                ) {
                    binding.midName.setText(f.default_value as String?)
                }
            }
        }
    }

    override fun onRequestError() {
        super.onRequestError()
        val activity = this
        // The button reset is posted to the UI thread, so this error callback may arrive from
        // another thread.
        runOnUiThread { refreshButton(activity) }
    }

    override fun onSubmitResult(t: AoSubmitBean?) {
        val navigator = AccountNavigator()
        navigator.navigateToSubmitResult(this, t)
    }

    override fun onRetry() {
        super.onRetry()
        // A retry reloads the same "username" step.
        presenter.loadStep("username")
    }

    override fun onBackPressed() {
        // Back always goes through the exit dialog instead of finishing directly.
        showExitDialog()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Clicks that CommonUtils.isFastClick flags are dropped.
        if (!CommonUtils.isFastClick()) {
            when (v?.id) {
                R.id.btn_back -> {
                    showExitDialog()
                    return
                }

                R.id.chenghu -> {
                    if (ListUtils.isEmpty(options)) {
                        return
                    }
                    showOptionsPopup(options!!)
                }

                R.id.help -> {
                    Navigator.openHelp()
                }

                R.id.next_button -> {
                    // An enabled button still submits nothing until a title key is set.
                    if (TextUtils.isEmpty(selectedKey)) {
                        return
                    }
                    // The arguments go in this order: last name, first name, middle name (an empty
                    // string when blank), then the title key.
                    presenter.submitName(
                        "username",  // 上传数据
                        binding.lastName.text.toString(),
                        binding.firstName.text.toString(),
                        if (TextUtils.isEmpty(binding.midName.text.toString())) "" else binding.midName.text
                            .toString(),
                        selectedKey
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.chenghu.setOnClickListener(this)
        binding.help.setOnClickListener(this)
        val config = userStore?.getConfig()
        // The help entry is shown only when private_message exists and its enabled value is 1.
        if (config?.private_message != null && config.private_message?.enabled == 1) {
            binding.help.visibility = View.VISIBLE
        } else {
            binding.help.visibility = View.GONE
        }
        binding.nextButton.setOnClickListener(this)
        binding.nextButton.buttonCommit.isEnabled = false
        binding.nextButton.isEnabled = false
        binding.nextButton.setCommitTextStr(R.string.button_text_continue)
        val moment = GuideHelper.findGuideView(this)
        // The guide is shown only when GuideHelper finds a guide view.
        if (moment != null) {
            GuideHelper.showGuide(this, moment, bottomView = binding.nextButton, listener = this)
        }
        binder = ButtonValidator(binding.nextButton.buttonCommit)
        binder?.watch(binding.firstName, binding.lastName)
        if (AppInfo.isDebugMode()) {
            // In debug mode the middle name row is hidden, but its text, including any prefilled
            // default, is still sent on submit.
            binding.layoutMidName.visibility = View.GONE
        } else {
            binding.layoutMidName.visibility = View.VISIBLE
        }
        val activity = this
        // From here on, every validity change re-evaluates the commit button together with
        // optionSelected.
        binder?.setOnValidListener { valid ->
            updateReady(activity, valid)
        }
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_right_layout).visibility =
            View.GONE
        // The step is loaded last, after all views and listeners are set up for onAccountLoaded.
        presenter.loadStep("username")
    }
}
