/*
 * Shows and edits a card's online spending limit. onCreate asks the presenter for the card details
 * by cardId, and onCardDetailsLoaded fills in the icon, currency, maximum and current limit.
 * limitMode links the submit button, the text watcher and onClick: 0 shows a saved limit
 * read-only, 1 holds an edited value waiting for confirmation, and 2 means the field is empty. The
 * text watcher keeps two decimals, drops leading zeros, rejects values of one million or more and
 * adds formatting, storing the plain number in currentLimit. The confirm dialog checks that number
 * against maxLimit before sending it. Turning the toggle off sends a limit of "0", a successful
 * update broadcasts finish_nimucard_setting, and a failed one reloads the details.
 */
package com.lanlaren.app.ui.nium

import com.lanlaren.app.R

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import com.bumptech.glide.Glide


import unnamed.AmountFormatter
import unnamed.ColorResolver
import unnamed.DrawableIds
import unnamed.ViewIds
import unnamed.LayoutResources
import unnamed.NimuCardDetailsPresenter
import unnamed.NimuCardDetailsView
import unnamed.StringIds

@Route(path = "/app/niumcard_limits")
class NimuCardLimitsActivity : NiumCardSettingBasePresenterActivity<NimuCardDetailsPresenter>(), NimuCardDetailsView {

    /**
     * Used by both loadCardDetails and setLimit, and stays empty when the intent supplies no
     * card_id.
     */
    @Autowired(name = "card_id")
    @JvmField
    var cardId: String = ""

    // 0: 已有限额, 1: 已输入新限额待提交, 2: 未输入限额
    var limitMode = 0
    /**
     * Set from the server data and appended to amounts in messages. For example, max 5000.0 with
     * "AUD" reads "5000.0AUD".
     */
    var currency: String? = null
    /**
     * The number of digits the watcher keeps after the decimal point.
     */
    private val decimalPlaces = 2
    /**
     * The last entry below one million. It is restored when an entry reaches 1,000,000 and may
     * contain formatting commas.
     */
    var lastValidText: String = ""
    /**
     * The limit as a plain number without commas, set from the server or by afterTextChanged. The
     * toggle and the confirm dialog both read it.
     */
    private var currentLimit: String = ""
    /**
     * Stays null until details load, and while it is null, confirming sends nothing.
     */
    var maxLimit: Double? = null

    private val paint = Paint()
    /**
     * Each access calls findViewById again, because these view lookups are not cached.
     */
    private val btn_back: View get() = findViewById(ViewIds.btn_back)
    private val card_img: ImageView get() = findViewById(ViewIds.card_img)
    private val currency_text: TextView get() = findViewById(ViewIds.currency)
    private val limit_tip: TextView get() = findViewById(ViewIds.limit_tip)
    private val limit_toggle: ToggleButton get() = findViewById(ViewIds.limit_toggle)
    private val limit_toggle_text: TextView get() = findViewById(ViewIds.limit_toggle_text)
    private val layout_limit: LinearLayout get() = findViewById(ViewIds.layout_limit)
    private val edit_limit: EditText get() = findViewById(ViewIds.edit_limit)
    private val limit_submit: TextView get() = findViewById(ViewIds.limit_submit)

    override fun getLayoutId(): Int = LayoutResources.activity_nimucard_limits

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are attached before the request goes out, so they are in place when the
        // data arrives.
        setupListeners()
        presenter.loadCardDetails(cardId)
    }

    override fun onCardDetailsLoaded(result: NimuCardDetailsResult?) {
        // Runs only when every link in the chain is non-null; otherwise the screen stays
        // unchanged.
        result?.data?.limiting?.online?.run {
            // The watcher comes off while the field is filled from the server; added back below.
            edit_limit.removeTextChangedListener(textWatcher)
            // Inside run, icon, currency, max and current all refer to the online object's
            // members.
            Glide.with(this@NimuCardLimitsActivity).load(icon).into(card_img)
            // Only AUD replaces the currency label, with "$"; other currencies leave the label as
            // it is.
            if (currency == "AUD") {
                currency_text.text = "$"
            }
            // The qualified name is needed here, because a bare currency resolves to the online
            // object's property.
            this@NimuCardLimitsActivity.currency = this.currency
            maxLimit = max

            limit_tip.text = String.format(getString(StringIds.nimu_card_setting_str_15), "$max$currency")
            // A current limit of zero means no limit is set. In that case the toggle turns off,
            // the section hides, the field is cleared and editable, and limitMode becomes 2.
            if (this.current == 0.00) {
                // If the state changes, setting isChecked runs the toggle listener. That listener
                // reads currentLimit before the line below updates it.
                limit_toggle.isChecked = false
                layout_limit.visibility = View.GONE
                currentLimit = current.toString()
                edit_limit.setText("")
                edit_limit.isEnabled = true
                limit_submit.setBackgroundResource(DrawableIds.gray_rectangle_r4)
                limit_submit.setText(StringIds.nimu_card_str_10)
                limit_submit.setTextColor(ColorResolver.resolveColor(this@NimuCardLimitsActivity, R.attr.color_m2_m2))
                limitMode = 2
            } else {
                limit_toggle.isChecked = true
                layout_limit.visibility = View.VISIBLE
                currentLimit = current.toString()
                // The watcher is detached, so this text skips reformatting and does not change
                // limitMode; mode 0 is set explicitly below.
                edit_limit.setText(current.toString())
                edit_limit.setEnabled(false)
                limit_submit.setBackgroundResource(DrawableIds.blue_rectangle_t4)
                limit_submit.setText(StringIds.nimu_card_str_11)
                limit_submit.setTextColor(ColorResolver.resolveColor(this@NimuCardLimitsActivity, R.attr.color_n1_n1))
                limitMode = 0
            }


            // Once the watcher is re-attached, only later edits go through it.
            edit_limit.addTextChangedListener(textWatcher);


        }


    }

    /**
     * Simply dismisses the dialog it was clicked in.
     */
    class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            if (di != null) {
                di.dismiss()
            }
        }
    }

    /**
     * On failure, the details are reloaded so the screen goes back to the server's values.
     */
    override fun onLimitUpdated(result: BaseResult?, success: Boolean) {
        if (success) {
            localBroadcastSender?.sendBroadcast(Intent("finish_nimucard_setting"))
        } else {
            presenter.loadCardDetails(cardId)

        }

    }

    private fun setupListeners() {
        btn_back.setOnClickListener(this)
        limit_submit.setOnClickListener(this)
        limit_toggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    layout_limit.visibility = View.VISIBLE
                    limit_toggle_text.text = getString(StringIds.nimu_card_setting_str_17);

                } else {
                    layout_limit.visibility = View.GONE
                    limit_toggle_text.text = getString(StringIds.nimu_card_setting_str_16);

                    // A positive stored limit sends "0" with the flag false. An empty or zero
                    // limit sends nothing, and a value that cannot be parsed is only logged.
                    try {
                        if (!TextUtils.isEmpty(currentLimit) && currentLimit.toDouble() > 0.00) {
                            presenter.setLimit(cardId, "online", "0", false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            ViewIds.btn_back -> finish()
            ViewIds.limit_submit -> {
                when (limitMode) {
                    // Clearing the field runs afterTextChanged, which sets limitMode to 2.
                    // Pressing again then only enables the field.
                    0 -> {
                        edit_limit.setEnabled(true)
                        edit_limit.setText("")
                        limit_submit.setBackgroundResource(DrawableIds.gray_rectangle_r4)
                        limit_submit.setText(StringIds.nimu_card_str_10)
                        limit_submit.setTextColor(ColorResolver.resolveColor(this, R.attr.color_m2_m2))


                    }
                    1 -> {
                        // Reads currentLimit now, as the value the watcher last stored.
                        var new_limit: String = currentLimit

                        AlertDialog.Builder(this@NimuCardLimitsActivity)
                            .setMessage(String.format(getString(StringIds.nimu_card_str_13), new_limit + currency))
                            .setNegativeButton(getString(StringIds.inbox_read_all_no), CancelClickListener())
                            .setPositiveButton(getString(StringIds.inbox_read_all_yes), object :
                                DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface?, which: Int) {
                                    // Does nothing until maxLimit is loaded. With max 5000.0,
                                    // "4999.99" is sent, while "5000.01" shows the error with
                                    // "5000.0" and the currency.
                                    maxLimit?.run {
                                        val max = this

                                        try {
                                            if (new_limit.toDouble() <= max) {
                                                presenter.setLimit(cardId, "online", new_limit,true)
                                            } else {
                                                showErrorMessage(String.format(getString(StringIds.nimu_card_setting_str_7), "$max$currency"))

                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }

                                    // The dialog closes whatever the outcome.
                                    if (di != null) {
                                        di.dismiss()
                                    }
                                }

                            }).create().show()
                    }
                    2 -> {
                        edit_limit.setEnabled(true)

                    }

                }
            }
        }
    }

    /**
     * Every setText inside these callbacks runs the watcher again, nested within the current call.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            var s = text
            if (s.toString().contains(".")) {
                // For "12.345", the point is at index 2 and 6-1-2=3 is greater than 2, so the text
                // is cut to subSequence(0,5), giving "12.34".
                if (s!!.length - 1 - s.toString().indexOf(".") > decimalPlaces) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1)
                    edit_limit.setText(s)

                    if (s.length == edit_limit.getText().length) {
                        edit_limit.setSelection(s.length)
                    }
                }
            }

            // After trimming, substring(0) is the whole text, so a lone "." becomes "0." with the
            // cursor after the point.
            if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
                s = "0$s"
                edit_limit.setText(s)
                edit_limit.setSelection(2)
            }
            // For "05", the next character is not ".", so the field becomes "5" and the call
            // returns; "0.5" is kept.
            if (s.toString().startsWith("0")
                && s.toString().trim { it <= ' ' }.length > 1
            ) {
                if (s.toString().substring(1, 2) != ".") {
                    edit_limit.setText(s!!.subSequence(1, s.length))
                    edit_limit.setSelection(1)
                    return
                }
            }
            // This test checks the original text, not the trimmed copy. Commas are removed before
            // parsing, so "1,234.5" becomes 1234.5.
            if (!TextUtils.isEmpty(text.toString())) {
                val value: Double = Regex(",").replace(s.toString().trim { it <= ' ' }, "").toDouble()
                if (value >= 1000000) {
                    edit_limit.setText(lastValidText)
                    return
                } else {
                    lastValidText = text.toString()
                }

                try {
                    // The exception is ignored when lastValidText is longer than the current field
                    // text.
                    edit_limit.setSelection(lastValidText.length)
                } catch (ex: IndexOutOfBoundsException) {
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // An empty field means mode 2 with the grey button, and any text means mode 1 with the
            // blue button. Both show nimu_card_str_10.
            if (TextUtils.isEmpty(s.toString())) {
                limit_submit.setBackgroundResource(DrawableIds.gray_rectangle_r4)
                limit_submit.setText(StringIds.nimu_card_str_10)
                limit_submit.setTextColor(ColorResolver.resolveColor(this@NimuCardLimitsActivity, R.attr.color_m2_m2))
                limitMode = 2

            } else {
                limit_submit.setBackgroundResource(DrawableIds.blue_rectangle_t4)
                limit_submit.setText(StringIds.nimu_card_str_10)
                limit_submit.setTextColor(ColorResolver.resolveColor(this@NimuCardLimitsActivity, R.attr.color_n1_n1))
                limitMode = 1

            }
            if (!TextUtils.isEmpty(java.lang.String.valueOf(s))) {
            try {
                // Reformats only when the comma-free text differs from currentLimit. After
                // setText, the nested call finds them equal, which stops the recursion.
                if (currentLimit != edit_limit.text.toString().trim{ it <= ' '}.replace(Regex(","), "")) {
                    currentLimit = s.toString().trim { it <= ' ' }.replace(
                        Regex(","),
                        ""
                    )
                    val result: String = AmountFormatter.format(edit_limit.text.toString().trim{ it <= ' ' }.replace(Regex(","), ""))
                    edit_limit.setText(result)

                    edit_limit.setSelection(result.length)


                }
            } catch (e: Exception) {
            }
        }
            // Focus is requested again after every change.
            edit_limit.requestFocus()

        }

    }
}
