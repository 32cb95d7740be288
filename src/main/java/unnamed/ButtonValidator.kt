package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Enables a button only while every watched input holds text (blanks alone do not count), and
 * tells the listener each time the inputs are checked.
 */
class ButtonValidator(private val button: View) {
    private val inputs = ArrayList<EditText>()
    private var listener: ((Boolean) -> Unit)? = null

    fun watch(vararg editTexts: EditText) {
        for (editText in editTexts) {
            inputs.add(editText)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    check()
                }
            })
        }
        check()
    }

    fun setOnValidListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    private fun check() {
        val valid = inputs.all { it.text.toString().isNotBlank() }
        button.isEnabled = valid
        listener?.invoke(valid)
    }
}
