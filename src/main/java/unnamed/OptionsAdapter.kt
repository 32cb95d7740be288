/*
 * Fills a list pop-up with one row per account option, showing each option's value in the
 * platform's simple one-line row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlaren.app.model.account.AoStepAccountOptions

/** The rows of a step's options pop-up: each option's value. */
class OptionsAdapter(context: Context) : ListAdapterBase<AoStepAccountOptions>(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused and only a missing one is inflated; text1 is set again on every
        // call, so no old value stays.
        val row = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        row.findViewById<TextView>(android.R.id.text1).text = getItem(position).value
        return row
    }
}
