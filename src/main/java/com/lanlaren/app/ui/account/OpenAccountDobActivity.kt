/*
 * Collects a date of birth as three separate day, month and year fields and submits it as the
 * "dob" step of account opening. onCreate wires the listeners, schedules focus on the day field
 * and asks the presenter to load the step, which calls back into onAccountLoaded to prefill the
 * fields from the step's "birth" default. Each edit clears the shared error row under the fields,
 * moves focus forward once a field holds two characters, and re-runs validateDate. The Next click
 * runs the same range checks again before formatting and submitting; the presenter's result and
 * reset callbacks then navigate onward or stop the button's loading state.
 */
package com.lanlaren.app.ui.account

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityAoDobBinding
import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoStepAccountFields
import com.lanlaren.app.model.account.AoSubmitBean
import unnamed.AccountNavigator
import unnamed.AoStepPresenter
import unnamed.AoStepView
import unnamed.ColorIds
import unnamed.CommonUtils
import unnamed.ButtonValidator
import unnamed.GuideHelper
import unnamed.KeyboardUtils
import unnamed.ListUtils
import unnamed.Navigator
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.viewBinding

/**
 * DOB (date of birth) collection page — split into day / month / year EditText.
 */
@Route(path = "/app/ao_dob")
class OpenAccountDobActivity :
    BasePresenterActivity<AoStepPresenter>(), AoStepView {

    /**
     * View binding for the layout; the companion helpers reach the views through this property on
     * the activity they are given.
     */
    val binding: ActivityAoDobBinding by viewBinding(ActivityAoDobBinding::inflate)

    /**
     * Enables the Next button only when the three watched inputs pass its check; kept so the
     * listener stays attached for the activity's lifetime.
     */
    private var dobValidator: ButtonValidator? = null
    /**
     * Last step loaded by the presenter; it is also passed to the exit dialog, so it is null until
     * onAccountLoaded runs.
     */
    private var stepBean: AoStepAccountBean? = null
    /**
     * Created without a looper argument, so it posts to the looper of the thread building the
     * activity; it is used only for the delayed day-field focus.
     */
    private val handler = Handler()

    /**
     * Prefills the inputs from the "birth" field's string default, split on "/" as day/month/year.
     * For example "05/11/1990" sets day "05", month "11", year "1990". Each setText fires that
     * field's TextWatcher, so focus jumps and validateDate runs during prefill.
     */
    override fun onAccountLoaded(stepBean: AoStepAccountBean?) {
        this.stepBean = stepBean
        val data: List<AoStepAccountFields>? = stepBean?.data?.fields
        if (!ListUtils.isEmpty(data)) {
            for (field in this.stepBean?.data?.fields!!) {
                if (field.field_name.equals("birth") && field.default_value != null
                    && field.default_value is String
                ) {
                    val dobtxt = (field.default_value as String)
                    if (!TextUtils.isEmpty(dobtxt)) {
                        try {
                            // With fewer than three parts, get throws and the catch swallows it;
                            // any fields set before the throw keep their text.
                            val rs = dobtxt.split("/")
                            binding.dateInput.setText(rs.get(0))
                            binding.monthInput.setText(rs.get(1))
                            binding.yearInput.setText(rs.get(2))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the shared error only for a complete date that is out of range; it never hides the
     * error, because the TextWatchers do that before calling it.
     */
    fun validateDate() {
        val yearStr = binding.yearInput.getText().toString()
        val dayStr = binding.dateInput.getText().toString()
        val monthStr = binding.monthInput.getText().toString()

        // Check if any input is empty before proceeding
        if (TextUtils.isEmpty(yearStr) || yearStr.length != 4 || TextUtils.isEmpty(dayStr) || TextUtils.isEmpty(
                monthStr
            )
        ) {
            return // Ignore validation if fields are not complete or not enough length
        }
        val month: Int = monthStr.toInt() // Convert month string to Int

        // Check that the month is within 1-12
        if (month < 1 || month > 12) {
            // Day, month and year errors all share the one underline (yearV) and message
            // (yearError) below the row.
            binding.yearV.visibility = View.VISIBLE
            binding.yearV.setBackgroundColor(resources.getColor(ColorIds.color_red_F95151))
            binding.yearError.visibility = View.VISIBLE
            binding.yearError.setText(StringIds.dob_error2)
            return // End the method if the month is invalid
        }

        // Calculate days in the month
        val daysInMonth: Int = CommonUtils.daysInMonth(yearStr.toInt(), month)

        // Check if the day is valid
        if (dayStr.toInt() > daysInMonth || dayStr.toInt() == 0) {
            binding.yearV.visibility = View.VISIBLE
            binding.yearV.setBackgroundColor(resources.getColor(ColorIds.color_red_F95151))
            binding.yearError.visibility = View.VISIBLE
            binding.yearError.setText(StringIds.dob_error2)
        }
    }

    /**
     * Submission succeeded at the presenter level; the result screen receives the bean as is,
     * including null.
     */
    override fun onSubmitResult(submitBean: AoSubmitBean?) {
        val nav = AccountNavigator()
        nav.navigateToSubmitResult(this, submitBean)
    }

    override fun onCommitReset() {
        super.onCommitReset()
        // Posted to the UI thread so the button's loading state is changed on that thread.
        runOnUiThread { resetCommitButton(this) }
    }

    override fun onStateReset() {
        super.onStateReset()
        binding.nextButton.stopLoading()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onBackPressed() {
        showExitConfirm()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Rapid repeat taps are dropped before any branch runs.
        if (CommonUtils.isFastClick()) {
            return
        }
        val vid = v?.getId()
        if (vid == ViewIds.btn_back2) {
            showExitConfirm()
        } else if (vid == ViewIds.help) {
            Navigator.openHelp()
        } else if (vid == ViewIds.next_button) {
            // Loading starts before validation; only the invalid-date branch stops it here, and
            // otherwise the presenter's reset callbacks stop it.
            binding.nextButton.startLoading()

            if (TextUtils.isEmpty(binding.dateInput.getText()) || TextUtils.isEmpty(binding.monthInput.getText())
                || TextUtils.isEmpty(binding.yearInput.getText())
            ) {
            } else {
                val d = binding.dateInput.getText().toString().toInt()
                val m = binding.monthInput.getText().toString().toInt()
                val y = binding.yearInput.getText().toString().toInt()
                // Repeats validateDate's checks, because the ButtonValidator can enable the button
                // without them.
                if (binding.yearInput.getText().length != 4 || m < 1 || m > 12 || d < 1
                    || d > CommonUtils.daysInMonth(y, m)
                ) {
                    binding.nextButton.stopLoading()
                    return
                }
                // Pads day and month to two digits, giving day/month/year. For example d=5, m=3,
                // y=1990 gives "05/03/1990". The year has already passed the four-character check.
                val dob = String.format(
                    "%s/%s/%s",
                    (if (d > 9) "" + d else "0" + d),
                    (if (m > 9) "" + m else "0" + m),
                    (if (y > 9) "" + y else "0" + y)
                )
                presenter.submitStep("dob", dob)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack2.setOnClickListener(this)

        binding.help.setOnClickListener(this)
        // The help entry is shown only when the config's private_message.enabled equals 1; a
        // missing config hides it.
        if (userStore?.getConfig()?.private_message?.enabled == 1) {
            binding.help.visibility = (View.VISIBLE)
        } else {
            binding.help.visibility = (View.GONE)
        }

        binding.nextButton.setCommitTextStr(StringIds.nimu_card_btn_str_1)
        // Both the inner commit view and the wrapper start disabled until the validator reports
        // valid input.
        binding.nextButton.getButtonCommit().setEnabled(false)
        binding.nextButton.setEnabled(false)

        dobValidator = ButtonValidator(binding.nextButton.buttonCommit)
        dobValidator?.watch(binding.dateInput, binding.monthInput, binding.yearInput)
        dobValidator?.setOnValidListener { enable ->
            setCommitEnabled(this@OpenAccountDobActivity, enable)
        }
        binding.nextButton.setOnClickListener(this)

        // Each of the three focus listeners only makes the shared underline visible; none of them
        // hides it.
        binding.yearInput.setOnFocusChangeListener { v, hasFocus ->
            showErrorOnYearFocus(
                this@OpenAccountDobActivity,
                v,
                hasFocus
            )
        }
        binding.monthInput.setOnFocusChangeListener { v, hasFocus ->
            showErrorOnMonthFocus(
                this@OpenAccountDobActivity,
                v,
                hasFocus
            )
        }
        binding.dateInput.setOnFocusChangeListener { v, hasFocus ->
            showErrorOnDayFocus(
                this@OpenAccountDobActivity,
                v,
                hasFocus
            )
        }
        // All three watchers reset the error row to its neutral blue state first, so the error
        // clears on any edit until validateDate flags it again.
        binding.yearInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.yearError.visibility = View.GONE
                binding.yearV.visibility = View.VISIBLE
                binding.yearV.setBackgroundColor(resources.getColor(ColorIds.color_blue1_0069FF))
                validateDate()
            }
        })

        binding.dateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.yearError.visibility = View.GONE
                binding.yearV.visibility = View.VISIBLE
                binding.yearV.setBackgroundColor(resources.getColor(ColorIds.color_blue1_0069FF))
                // Two characters moves focus from day to month; the month watcher below moves from
                // month to year.
                if (s.toString().length >= 2) {
                    binding.monthInput.requestFocus()
                }
                validateDate()
            }
        })

        binding.monthInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.yearError.visibility = View.GONE
                binding.yearV.visibility = View.VISIBLE
                binding.yearV.setBackgroundColor(resources.getColor(ColorIds.color_blue1_0069FF))


                if (s.toString().length >= 2) {
                    binding.yearInput.requestFocus()
                }
                validateDate()
            }
        })

        // The guide overlay is shown only when GuideHelper finds a target view on this screen.
        val guideView: View? = GuideHelper.findGuideView(this)
        if (guideView != null) {
            GuideHelper.showGuide(
                this,
                guideView,
                bottomView = binding.nextButton,
                listener = this
            )
        }
        // Focus on the day field is delayed by 300 ms after creation.
        scheduleDayFocus()
        // The loaded step comes back through onAccountLoaded.
        presenter.loadStep("dob")
    }

    private fun scheduleDayFocus() {
        val activity = this
        handler.postDelayed({ focusDayField(activity) }, 300)
    }

    /**
     * Leaving the flow goes through a confirmation dialog, used by both the back key and the back
     * button.
     */
    private fun showExitConfirm() {
        val nav = AccountNavigator()
        nav.showExitDialog(this, stepBean)
    }

    companion object {
        /**
         * Sets both the inner commit view and the wrapper so that they stay in the same enabled
         * state.
         */
        private fun setCommitEnabled(activity: OpenAccountDobActivity, enable: Boolean) {
            activity.binding.nextButton.getButtonCommit().setEnabled(enable)
            activity.binding.nextButton.setEnabled(enable)
        }

        private fun showErrorOnYearFocus(
            activity: OpenAccountDobActivity,
            v: View?,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                activity.binding.yearV.visibility = View.VISIBLE
            }
        }

        private fun showErrorOnMonthFocus(
            activity: OpenAccountDobActivity,
            v: View?,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                activity.binding.yearV.visibility = View.VISIBLE
            }
        }

        private fun showErrorOnDayFocus(
            activity: OpenAccountDobActivity,
            v: View?,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                activity.binding.yearV.visibility = View.VISIBLE
            }
        }

        private fun focusDayField(activity: OpenAccountDobActivity) {
            // Made focusable in touch mode so requestFocus can take effect before the soft
            // keyboard is shown.
            activity.binding.dateInput.isFocusable = true
            activity.binding.dateInput.isFocusableInTouchMode = true
            activity.binding.dateInput.requestFocus()
            KeyboardUtils.showSoftInput(activity.binding.dateInput)
        }

        private fun resetCommitButton(activity: OpenAccountDobActivity) {
            activity.binding.nextButton.stopLoading()
        }
    }
}
