package unnamed

import android.content.Context
import android.widget.BaseAdapter

/** A list's adapter over a list of T that setData replaces; subclasses draw the rows. */
abstract class ListAdapterBase<T>(protected val context: Context) : BaseAdapter() {
    protected val data = ArrayList<T>()

    fun setData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
