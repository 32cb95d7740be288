/*
 * Builds the second step of the card application form from field descriptions the presenter
 * returns, checks the entries and saves them. onResume asks the presenter for the apply info, and
 * onApplyInfoResult rebuilds the form, tagging each input with its CardApplyInfo and collecting it
 * in editTexts. The save click, the address fill and the suggestion lookup all read those tags
 * later. Typing in the address1 row is debounced through a Handler into an address search, and
 * suggestions appear in a popup. Picking one loads details that fill the address rows, and a save
 * with code 0 opens the next step for the same cardId.
 */
package com.lanlaren.app.ui.nium

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.MyApplication
import com.lanlaren.app.db.data.Country
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.AddressData
import com.lanlaren.app.model.nimucard.AddressDetailsResult
import com.lanlaren.app.model.nimucard.CardApplyInfo
import com.lanlaren.app.model.nimucard.SearchAddressResult
import com.lanlaren.app.model.nimucard.VirtualCardAboutInfoResult
import com.lanlaren.app.widget.loading.LoadingManager
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

import java.util.regex.Pattern

import unnamed.AppInfo
import unnamed.CardNavigator
import unnamed.ListUtils
import unnamed.KeyboardUtils
import unnamed.LayoutResources
import unnamed.NimuCardApplyPresenter
import unnamed.NimuCardApplyView
import unnamed.ViewIds

@Route(path = "/app/niumcard_step2")
class NimuCardApplyStep2Activity : NiumCardApplyBasePresenterActivity<NimuCardApplyPresenter>(), NimuCardApplyView {

    override fun getLayoutId(): Int {
        return LayoutResources.activity_nimucard_step_2
    }

    /**
     * Filled by ARouter from the route extra "card_id" and defaults to an empty string; the same
     * value is used to load, save and open the next step.
     */
    @JvmField
    @Autowired(name = "card_id")
    var cardId: String = ""

    /**
     * Save runs two passes over editTexts: first every row is checked, then values are copied. A
     * failing row returns before anything is written, so params stays empty and nothing is sent.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == ViewIds.btn_back) {
            finish()
        } else if (viewId == ViewIds.save_button && !ListUtils.isEmpty(editTexts)) {
            params.clear()
            try {
                for (editText in editTexts) {
                    val applyInfo = editText.getTag(ViewIds.step2_layout) as CardApplyInfo
                    // The regex check comes before the required check and uses matches(), so the
                    // whole text must fit: regex "\d{4}" fails on "12a" and on "12345", shows
                    // error_text and stops the save. If error_text is empty, the save stops with
                    // no message.
                    if (!TextUtils.isEmpty(applyInfo.regex)) {
                        val p = Pattern.compile(applyInfo.regex)
                        val m = p.matcher(editText.text)
                        if (!m.matches()) {
                            if (!TextUtils.isEmpty(applyInfo.error_text)) {
                                showErrorMessage(applyInfo.error_text)
                            }
                            return
                        }
                    }
                    if (applyInfo.required && TextUtils.isEmpty(editText.text)) {
                        if (!TextUtils.isEmpty(applyInfo.error_text)) {
                            showErrorMessage(applyInfo.error_text)
                        }
                        return
                    }
                }
                // Values are keyed by the row's field name, so if two rows share a field the later
                // row's text wins.
                for (editText in editTexts) {
                    val applyInfo = editText.getTag(ViewIds.step2_layout) as CardApplyInfo
                    params[applyInfo.field] = editText.text.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Set after the field values, so "two" replaces any row whose field is also "step".
            params["step"] = "two"
            presenter.saveApplyInfo(cardId, params)
        }
    }

    /**
     * params is refilled on each save. editTexts holds the form inputs in the order they were
     * built, each tagged under the step2_layout id with its CardApplyInfo, and every reader casts
     * that tag back.
     */
    val params = HashMap<String, String>()
    val editTexts = ArrayList<EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen rebuilds the form from the returned
        // values and replaces anything typed but not saved.
        presenter.loadApplyInfo(cardId)
    }

    override fun onDestroy() {
        // Dismissed before destruction so the popup window is not left attached to a finished
        // activity.
        popupWindow?.dismiss()
        super.onDestroy()
    }

    /**
     * A null result, null data or null data.two returns early and leaves the current form as it
     * is. Otherwise the inflated rows, params and editTexts are cleared and rebuilt. A
     * country_code entry goes into the fixed country layout, not a new row, and country_name first
     * shows the raw code until queryCountryByCode replaces it with a name.
     */
    override fun onApplyInfoResult(cardAboutInfo: VirtualCardAboutInfoResult?) {
        if (cardAboutInfo == null) {
            return
        }
        val data = cardAboutInfo.data ?: return
        val informations = data.two ?: return
        findViewById<LinearLayout>(ViewIds.parent_layout_2).removeAllViews()
        this.params.clear()
        this.editTexts.clear()
        if (!ListUtils.isEmpty(informations)) {
            // i counts every entry, including country_code, so the last-entry check below matches
            // the index in the full list.
            var i = 0
            for (applyInfo in informations) {
                if (applyInfo.field == "country_code") {
                    findViewById<LinearLayout>(ViewIds.country_layout).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.title_country).text = applyInfo.label
                    findViewById<EditText>(ViewIds.country_value).setText(applyInfo.value)
                    findViewById<EditText>(ViewIds.country_value).setTag(ViewIds.step2_layout, applyInfo)
                    findViewById<EditText>(ViewIds.country_name).setText(applyInfo.value)
                    queryCountryByCode(applyInfo.value)
                    Glide.with(this).load(applyInfo.icon).into(findViewById<ImageView>(ViewIds.country_img))
                    editTexts.add(findViewById<EditText>(ViewIds.country_value))
                } else {
                    val itemView = LayoutInflater.from(this).inflate(LayoutResources.item_nimu_apply_layout, null)
                    val title = itemView.findViewById<TextView>(ViewIds.item_title_step)
                    val value = itemView.findViewById<AutoCompleteTextView>(ViewIds.item_value_step)
                    // The holder hands this row's input to its EditClickListener.
                    val valueHolder = Ref.ObjectRef<AutoCompleteTextView>()
                    valueHolder.element = value
                    val edit = itemView.findViewById<ImageView>(ViewIds.item_value_edit_step)
                    title.text = applyInfo.label
                    value.setText(applyInfo.value)
                    value.setTag(ViewIds.step2_layout, applyInfo)
                    editTexts.add(value)
                    // The watcher is attached after setText above, so filling in the stored value
                    // does not start an address search.
                    if (applyInfo.field == "address1") {
                        value.addTextChangedListener(addressTextWatcher)
                    }
                    // Only "number" and "phone" change the input type; any other data_type keeps
                    // the layout's default.
                    if (!TextUtils.isEmpty(applyInfo.data_type) && applyInfo.data_type == "number") {
                        value.inputType = InputType.TYPE_CLASS_NUMBER
                    } else if (!TextUtils.isEmpty(applyInfo.data_type) && applyInfo.data_type == "phone") {
                        value.inputType = InputType.TYPE_CLASS_PHONE
                    }
                    // Editable rows show the edit icon, which focuses the input. Other rows are
                    // disabled, and their icon is hidden with its listener removed.
                    if (applyInfo.edit) {
                        value.isEnabled = true
                        edit.setVisibility(View.VISIBLE)
                        edit.setOnClickListener(EditClickListener(valueHolder))
                    } else {
                        value.isEnabled = false
                        edit.setVisibility(View.GONE)
                        edit.setOnClickListener(null)
                    }
                    // Only the last entry gets the Done action, so if the list ends with
                    // country_code, no row gets it.
                    if (i == informations.size - 1) {
                        value.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    }
                    findViewById<LinearLayout>(ViewIds.parent_layout_2).addView(itemView)
                }
                i++
            }
        }
    }

    /**
     * Code 0 is treated as success: its msg goes to showErrorSnackbar with type 1, other codes use
     * type 2. The next step opens on code 0 even when msg is empty.
     */
    override fun onSaveResult(result: BaseResult?) {
        if (result == null) {
            return
        }
        if (!TextUtils.isEmpty(result.msg)) {
            if (result.code == 0) {
                showErrorSnackbar(1, result.msg)
            } else {
                showErrorSnackbar(2, result.msg)
            }
        }
        if (result.code == 0) {
            CardNavigator.openNextApplyStep(cardId)
        }
    }

    /**
     * These map the presenter's load outcomes to page states. An empty response is shown as a
     * failed load.
     */
    override fun onApplySuccess() {
        super.onApplySuccess()
        onPageLoaded()
    }

    override fun onApplyFailed() {
        super.onApplyFailed()
        onPageLoadFailed()
    }

    override fun onEmptyShown() {
        super.onEmptyShown()
        onPageLoadFailed()
    }

    /**
     * The loading overlay wraps step2_layout only once and is then reused. Retry reloads the apply
     * info, and cancel closes the screen.
     */
    override fun showLoading() {
        if (getLoadingDialog() == null) {
            setLoadingDialog(
                LoadingManager.getDefault().wrap(findViewById<FrameLayout>(ViewIds.step2_layout), true)
                    .withListeners(
                        { retryLoad(this) },
                        { closeOnCancel(this) }))
        }
    }

    override fun onRetry() {
        super.onRetry()
        presenter.loadApplyInfo(cardId)
    }

    /**
     * Both are created on the first suggestion list and reused for later ones.
     */
    private var popupWindow: PopupWindow? = null
    private var addressListView: ListView? = null

    /**
     * Copies the chosen address parts into rows by field name. Rows with other fields are left
     * alone, and a part with no matching row is dropped.
     */
    override fun fillAddressDetails(data: AddressDetailsResult?) {
        if (data == null || data.data == null || ListUtils.isEmpty(editTexts)) {
            return
        }
        for (editText in editTexts) {
            val applyInfo = editText.getTag(ViewIds.step2_layout) as CardApplyInfo
            when (applyInfo.field) {
                "address1" -> {
                    // Avoid triggering a new address search while filling in the chosen address
                    editText.removeTextChangedListener(addressTextWatcher)
                    editText.setText(data.data!!.address1)
                    // The watcher is re-attached so typing by hand searches again.
                    editText.addTextChangedListener(addressTextWatcher)
                }
                "address2" -> {
                    editText.setText(data.data!!.address2)
                }
                "suburb" -> {
                    editText.setText(data.data!!.suburb)
                }
                "state" -> {
                    editText.setText(data.data!!.state)
                }
                "postcode" -> {
                    editText.setText(data.data!!.postcode)
                }
            }
        }
    }

    /**
     * The popup anchors under the first address1 row. If no suggestions come back, it returns
     * without showing or hiding the popup.
     */
    override fun showAddressSuggestions(suggestions: SearchAddressResult?) {
        try {
            if (suggestions == null || suggestions.data == null || suggestions.data!!.addresses == null || ListUtils.isEmpty(suggestions.data!!.addresses) || ListUtils.isEmpty(editTexts)) {
                return
            }
            for (editText in editTexts) {
                val applyInfo = editText.getTag(ViewIds.step2_layout) as CardApplyInfo
                if (applyInfo.field == "address1") {
                    showAddressPopup(suggestions.data!!.addresses!!, editText)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Size is fixed when the popup is first made, at 7/8 of the display width and half its height:
     * 1080x2340 gives 945x1170. The adapter is replaced on each call.
     */
    fun showAddressPopup(addressDatas: ArrayList<AddressData>, anchor: View) {
        if (popupWindow == null) {
            var height = windowManager.defaultDisplay.height // 屏幕的高度
            var width = windowManager.defaultDisplay.width // 屏幕的宽度
            val mContentView = LayoutInflater.from(this).inflate(LayoutResources.pop_list_address, null)
            addressListView = mContentView.findViewById(ViewIds.list_view)
            popupWindow = PopupWindow(mContentView, width * 7 / 8, height / 2)
        }
        addressListView?.adapter = AddressAdapter(this, addressDatas)
        popupWindow?.isOutsideTouchable = true
        popupWindow?.showAsDropDown(anchor)
    }

    /**
     * Lists the address suggestions shown in the popup.
     */
    inner class AddressAdapter(val context: Context, val addresses: ArrayList<AddressData>) : BaseAdapter() {
        /**
         * Every item is one AddressData, and its position doubles as its id.
         */
        override fun getItem(position: Int): AddressData {
            return addresses[position]
        }

        override fun getCount(): Int {
            return addresses.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated for each call and convertView is not reused. Each row's click
            // listener holds that row's address.
            val layout = LayoutInflater.from(context).inflate(LayoutResources.item_address, null)
            val holder = Ref.ObjectRef<AddressData>()
            val addressData = addresses[position]
            holder.element = addressData
            layout.findViewById<TextView>(ViewIds.address_text).text = addressData.full_address
            layout.setOnClickListener(AddressClickListener(this@NimuCardApplyStep2Activity, holder))
            return layout
        }
    }

    /**
     * Asks the presenter for the details of the chosen address, which come back through
     * fillAddressDetails, then closes the popup. As a nested, not inner, class, it is given the
     * activity explicitly.
     */
    private class AddressClickListener(val activity: NimuCardApplyStep2Activity, val holder: Ref.ObjectRef<AddressData>) : View.OnClickListener {
        override fun onClick(v: View?) {
            getPresenter(activity).loadAddressDetails(holder.element!!.id)
            if (activity.getPopupWindow() != null) {
                activity.getPopupWindow()!!.dismiss()
            }
        }
    }

    /**
     * Moves focus to the row's input, places the cursor after the last character and opens the
     * keyboard. Any exception here is dropped.
     */
    private class EditClickListener(val holder: Ref.ObjectRef<AutoCompleteTextView>) : View.OnClickListener {
        override fun onClick(v: View?) {
            try {
                holder.element!!.requestFocus()
                holder.element!!.setSelection(holder.element!!.getText().length)
                KeyboardUtils.showSoftInput(holder.element!!)
            } catch (e: Exception) {
            }
        }
    }

    // Debounces the address search: only the last input within 500 ms is searched
    private val addressTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Each change removes the pending message 100 and queues a new one carrying the current
        // text. Typing "ab" quickly queues only one search, for "ab", 500 ms after the last key.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                val edit = s.toString()
                if (edit != null) {
                    getHandler().removeMessages(100)
                    val msg = Message()
                    msg.what = 100
                    msg.obj = edit
                    getHandler().sendMessageDelayed(msg, 500)
                }
            }
        }
    }

    /**
     * Created while the activity is set up, so it posts to that thread's looper. Message 100
     * passes its text to the presenter's address search.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                try {
                    getPresenter(this@NimuCardApplyStep2Activity).searchAddress(msg.obj as String)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    fun getHandler(): Handler {
        return handler
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(ViewIds.btn_back).setOnClickListener(this)
        findViewById<TextView>(ViewIds.save_button).setOnClickListener(this)
    }

    /**
     * Looks up the country on the io scheduler and applies it on the main thread. The subscription
     * is not kept, and setup errors are dropped.
     */
    @SuppressLint("CheckResult")
    fun queryCountryByCode(code: String?) {
        try {
            MyApplication.instance.database.countryDao().getCountryByCode(code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { data -> onCountryLoaded(this, data) }
        } catch (e: Exception) {
        }
    }

    /**
     * Static helpers used by the nested listeners and the loading-overlay lambdas.
     */
    companion object {
        fun getPresenter(activity: NimuCardApplyStep2Activity): NimuCardApplyPresenter {
            return activity.presenter
        }

        /**
         * A null country leaves country_name showing the raw code. Otherwise the field shows name
         * when AppInfo.isChinese() is true and en when it is not.
         */
        fun onCountryLoaded(activity: NimuCardApplyStep2Activity, countryBean: Country?) {
            if (countryBean != null) {
                if (AppInfo.isChinese()) {
                    activity.findViewById<EditText>(ViewIds.country_name).setText(countryBean.name)
                } else {
                    activity.findViewById<EditText>(ViewIds.country_name).setText(countryBean.en)
                }
            }
        }

        fun retryLoad(activity: NimuCardApplyStep2Activity) {
            activity.onRetry()
        }

        fun closeOnCancel(activity: NimuCardApplyStep2Activity) {
            activity.finish()
        }
    }
}
