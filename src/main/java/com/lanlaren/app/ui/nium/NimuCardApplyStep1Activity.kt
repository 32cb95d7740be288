/*
 * Shows step one of a card application as a form built at run time from server-described fields,
 * validates it and submits it. Each onResume asks the presenter for the field list, and
 * onApplyInfoResult turns each item of `one` into an inflated row. The row's EditText keeps that
 * item as a tag, so submitForm can read back its field key, regex, required flag and error text. A
 * successful save moves to the next step through CardNavigator. The save button is disabled while
 * a submit is pending and enabled again on validation failure, on onSaveResult and on
 * onRequestError.
 */
package com.lanlaren.app.ui.nium

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.CardApplyInfo
import com.lanlaren.app.model.nimucard.VirtualCardAboutInfoResult
import com.lanlaren.app.widget.loading.LoadingManager
import kotlin.jvm.internal.Ref
import unnamed.CardNavigator
import unnamed.ListUtils
import unnamed.ViewIds
import unnamed.KeyboardUtils
import unnamed.NimuCardApplyPresenter
import unnamed.NimuCardApplyView
import java.util.Calendar
import java.util.regex.Pattern

/**
 * 申请Nimu信息页面 step1
 */
@Route(path = "/app/niumcard_step1")
class NimuCardApplyStep1Activity :
    NiumCardApplyBasePresenterActivity<NimuCardApplyPresenter>(),
    NimuCardApplyView,
    DatePickerDialog.OnDateSetListener {
    /**
     * Rebuilt on each submit: one entry per row keyed by the item's field, plus "step".
     */
    private val dataMap = HashMap<String, String>()
    /**
     * Holds one EditText per row, in the order of `one`; submitForm validates and reads them in
     * that order.
     */
    private val editTexts = ArrayList<EditText>()
    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val parent_layout_1: LinearLayout get() = findViewById(ViewIds.parent_layout_1)
    private val save_button: TextView get() = findViewById(ViewIds.save_button)
    private val btn_back: LinearLayout get() = findViewById(ViewIds.btn_back)
    private val nimucard_step1_layout: FrameLayout get() = findViewById(ViewIds.nimucard_step1_layout)

    override fun getLayoutId(): Int {
        return R.layout.activity_nimucard_step_1
    }

    /**
     * 所需信息
     */
    override fun onApplyInfoResult(result: VirtualCardAboutInfoResult?) {
        // If result, data or one is null, the method returns early and the current rows stay.
        // Otherwise all rows and both collections are cleared and rebuilt, so each reload replaces
        // any text the user typed with the server's values.
        result?.run {
            data?.run {
                one ?: return
                parent_layout_1.removeAllViews()
                dataMap.clear()
                editTexts.clear()
                if (!ListUtils.isEmpty(one)) {
                    for (item in one) {
                        val view: View = LayoutInflater.from(this@NimuCardApplyStep1Activity)
                            .inflate(R.layout.item_nimu_apply_layout, null)
                        val itemTitleTv: TextView = view.findViewById(R.id.item_title_step)
                        // The EditText is held in an ObjectRef so EditTextFocusListener and the
                        // lambdas below can reach it through one holder.
                        val itemValueEt: Ref.ObjectRef<EditText> = Ref.ObjectRef()
                        itemValueEt.element = view.findViewById(R.id.item_value_step)
                        val itemEditIv: ImageView = view.findViewById(R.id.item_value_edit_step)
                        itemTitleTv.text = item.label
                        itemValueEt.element.setText(item.value)
                        itemValueEt.element.setTag(R.id.item_value_step, item)
                        editTexts.add(itemValueEt.element)
                        // A non-editable row disables both its field and its row view and hides
                        // the edit icon.
                        if (!item.edit) {
                            itemValueEt.element.isEnabled = false
                            view.isEnabled = false
                            itemEditIv.visibility = View.GONE
                            itemEditIv.setOnClickListener(null)
                        } else {
                            itemValueEt.element.isEnabled = true
                            itemEditIv.visibility = View.VISIBLE
                            itemEditIv.setOnClickListener(EditTextFocusListener(itemValueEt))
                        }
                        // The field checks below run after this one, so a field named "mobile"
                        // always gets a phone keyboard, whatever its data_type.
                        if (!TextUtils.isEmpty(item.data_type) && item.data_type == "number") {
                            itemValueEt.element.inputType = InputType.TYPE_CLASS_NUMBER
                        } else if (!TextUtils.isEmpty(item.data_type) && item.data_type == "phone") {
                            itemValueEt.element.inputType = InputType.TYPE_CLASS_PHONE
                        }
                        // Setting keyListener to null blocks typing in a birth field. Taps on the
                        // icon, the row or the field record it as currentInput and open the date
                        // picker, and onDateSet writes the chosen date back. This also replaces
                        // the icon's focus listener set above.
                        if (!TextUtils.isEmpty(item.field) && item.field == "birth") {
                            itemValueEt.element.keyListener = null
                            itemEditIv.setOnClickListener {
                                currentInput = itemValueEt.element
                                showDatePicker()
                                itemValueEt.element.keyListener = null
                            }
                            view.setOnClickListener {
                                currentInput = itemValueEt.element
                                showDatePicker()
                                itemValueEt.element.keyListener = null
                            }
                            itemValueEt.element.setOnClickListener {
                                currentInput = itemValueEt.element
                                showDatePicker()
                                itemValueEt.element.keyListener = null
                            }
                        } else if (!TextUtils.isEmpty(item.field) && item.field == "mobile") {
                            itemValueEt.element.inputType = InputType.TYPE_CLASS_PHONE
                        } else if (!TextUtils.isEmpty(item.field) && item.field == "email") {
                            itemValueEt.element.imeOptions = EditorInfo.IME_ACTION_DONE
                        }
                        parent_layout_1.addView(view)
                    }
                }
            }
        }
    }

    /**
     * Clicking an edit icon focuses its field, moves the cursor to the end and shows the soft
     * keyboard. Any exception is swallowed.
     */
    class EditTextFocusListener(private val holder: Ref.ObjectRef<EditText>) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            try {
                holder.element.requestFocus()
                holder.element.setSelection(holder.element.text.length)
                KeyboardUtils.showSoftInput(holder.element)
            } catch (ex: Exception) {
            }
        }
    }

    // 保存表单数据结果
    override fun onSaveResult(result: BaseResult?) {
        // Code 0 shows msg as snackbar type 1, and any other code shows it as type 2. Only code 0
        // goes on to the next step. The button is enabled again even when result is null.
        result?.run {
            if (!TextUtils.isEmpty(msg)) {
                if (code == 0) {
                    showErrorSnackbar(1, msg)
                } else {
                    showErrorSnackbar(2, msg)
                }
            }
            if (code == 0) {
                CardNavigator.openNextStep(cardId)
            }
        }
        save_button.isEnabled = true
    }

    private fun bindClickListeners() {
        btn_back.setOnClickListener(this@NimuCardApplyStep1Activity)
        save_button.setOnClickListener(this@NimuCardApplyStep1Activity)
    }

    /**
     * The first pass stops at the first row that fails and shows that row's error. Values are
     * collected only after every row passes. With no rows, nothing happens and the button stays
     * enabled.
     */
    fun submitForm() {
        if (!ListUtils.isEmpty(editTexts)) {
            save_button.isEnabled = false
            dataMap.clear()
            try {
                for (et in editTexts) {
                    val cardApplyInfo: CardApplyInfo = et.getTag(R.id.item_value_step) as CardApplyInfo
                    // An empty regex skips the check. matches() needs the whole text to match, so
                    // the regex \d{4} rejects "12a4" and also "12345".
                    if (!TextUtils.isEmpty(cardApplyInfo.regex)) {
                        val regex: Pattern = Pattern.compile(cardApplyInfo.regex)
                        val matches: Boolean = regex.matcher(et.text).matches()
                        if (!matches) {
                            if (!TextUtils.isEmpty(cardApplyInfo.error_text)) {
                                showErrorMessage(cardApplyInfo.error_text)
                            }
                            save_button.isEnabled = true
                            return
                        }
                    }
                    // A required field that is empty but has no error_text passes, and its empty
                    // value is sent.
                    if (cardApplyInfo.required && TextUtils.isEmpty(et.text)
                        && !TextUtils.isEmpty(cardApplyInfo.error_text)
                    ) {
                        showErrorMessage(cardApplyInfo.error_text)
                        save_button.isEnabled = true
                        return
                    }
                }
                for (et in editTexts) {
                    val cardApplyInfo: CardApplyInfo = et.getTag(R.id.item_value_step) as CardApplyInfo
                    dataMap[cardApplyInfo.field] = et.text.toString()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            dataMap["step"] = "one"
            presenter.saveApplyInfo(cardId, dataMap)
        }
    }

    override fun showLoading() {
        // The loading wrapper is made only once. Its first callback retries the load, and its
        // second closes the screen.
        if (getLoadingDialog() == null) {
            setLoadingDialog(
                LoadingManager.getDefault()
                    .wrap(nimucard_step1_layout, true)
                    .withListeners({
                        onRetry()
                    }, {
                        finish()
                    })
            )
        }
    }

    override fun onRetry() {
        super.onRetry()
        presenter.loadApplyInfo(cardId)
    }

    override fun onApplySuccess() {
        super.onApplySuccess()
        onPageLoaded()
    }

    override fun onApplyFailed() {
        super.onApplyFailed()
        onPageLoaded()
    }

    /**
     * Filled by ARouter from the route parameter "card_id" when injection runs; it is empty until
     * then.
     */
    @JvmField
    @Autowired(name = "card_id")
    var cardId: String = ""
    override fun onRequestError() {
        super.onRequestError()
        onPageLoadFailed()
        // Re-enables saving after a failed request, whether that request was the load or the save.
        save_button.isEnabled = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.save_button -> {
                submitForm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // The field list is reloaded every time the screen returns to the foreground, not just on
        // first creation.
        presenter.loadApplyInfo(cardId)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The month from the picker is zero-based and gets +1. Year 1990, month 0, day 5 gives
        // "1990/1/5", with no zero padding. Nothing is written when currentInput is null.
        val date = String.format("%d/%d/%d", year, month + 1, dayOfMonth)
        currentInput?.setText(date)
    }

    /**
     * 当前输入,用来设置生日等日期
     */
    private var currentInput: EditText? = null
    fun setCurrentInput(currentInput: EditText?) {
        this.currentInput = currentInput
    }

    fun showDatePicker() {
        // Use current date as the default date in the picker
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        // The picker always opens at today's date, not at the field's current value. This activity
        // gets the result through onDateSet.
        val datePicker: DatePickerDialog = DatePickerDialog(this, this, year, month, day)
        datePicker.show()
    }

    companion object
}
