/*
 * Shows a saving account's fields as label/value rows, each with an icon that copies the value to
 * the clipboard. newInstance stores the list in the arguments bundle under "fields", onCreate
 * reads it back, and onViewCreated attaches an InfoAdapter to the RecyclerView. The adapter has a
 * single placeholder-row path for an empty list, but the fragment only creates an adapter when the
 * list has items.
 */
package com.lanlaren.app.ui.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.R
import com.lanlaren.app.base.BaseActivity
import com.lanlaren.app.model.account.SavingAccountFields
import unnamed.BaseFragment
import unnamed.ListUtils

class AccountInfoFragment : BaseFragment() {
    /**
     * Read from the arguments in onCreate. It stays null when there are no arguments or no
     * "fields" entry.
     */
    private var fields: ArrayList<SavingAccountFields>? = null
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_in_info, null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // onCreate runs before onViewCreated, so fields is already loaded here. When
        // ListUtils.isEmpty reports it empty, no adapter is set and the list stays blank rather
        // than showing the adapter's empty row.
        if (!ListUtils.isEmpty(fields)) {
            recyclerView.adapter = InfoAdapter(fields)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            fields = getParcelableArrayList("fields")
        }
    }

    /**
     * This is an inner class so that onBindViewHolder can pass the enclosing fragment to
     * onCopyClick through this@AccountInfoFragment.
     */
    inner class InfoAdapter(data: List<SavingAccountFields>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View type 0 is the single placeholder row and 1 is a data row. getItemViewType picks
         * between them by whether the data is empty, never by position.
         */
        private var emptyViewType: Int = 0

        private val dataViewType: Int = 1
        private var data: List<SavingAccountFields>? = null

        init {
            this.data = data
        }

        fun createEmptyView(context: Context): View {
            val inflate = LayoutInflater.from(context).inflate(R.layout.empty_view, null)
            return inflate
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == emptyViewType) {
                return EmptyViewHolder(createEmptyView(parent.context))
            } else {
                return InfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.account_in_info_item, parent, false)
                )
            }
        }

        /**
         * An empty list still yields one row, so the placeholder can appear. For example, null
         * data gives 1 row of type 0, and three fields give 3 rows of type 1.
         */
        override fun getItemCount(): Int {
            return if (ListUtils.isEmpty(data)) {
                1
            } else {
                data!!.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (ListUtils.isEmpty(data)) {
                emptyViewType
            } else dataViewType
        }

        /**
         * Copies item.value as plain text. A confirmation string is then shown through
         * BaseActivity's showErrorSnackbar, and only when the host activity is a BaseActivity.
         */
        fun onCopyClick(
            fragment: AccountInfoFragment,
            item: SavingAccountFields,
            view: View
        ) {
            val clipboardManager =
                fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText("Label", item.value)
            clipboardManager.setPrimaryClip(clipData)
            val message = fragment.getString(R.string.copy_2)
            (fragment.activity as? BaseActivity)?.showErrorSnackbar(1, message)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With empty data the holder is an EmptyViewHolder with nothing to bind, so the cast
            // below is skipped.
            if (!ListUtils.isEmpty(data)) {
                val item: SavingAccountFields = data!![position]
                // With non-empty data every row has dataViewType, so onCreateViewHolder built an
                // InfoViewHolder for it.
                holder as InfoViewHolder
                holder.titleView.text = item.label
                holder.valueView.text = item.value
                // 展示复制按钮
                holder.copyIcon.visibility = View.VISIBLE
                val fragment = this@AccountInfoFragment
                // The listener is replaced on every bind, so a recycled holder copies the item it
                // currently shows.
                holder.copyIcon.setOnClickListener {
                    onCopyClick(
                        fragment, item, it
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The "fields" key must match the one read in onCreate.
         */
        fun newInstance(fields: ArrayList<SavingAccountFields>): AccountInfoFragment {
            val fragment = AccountInfoFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("fields", fields)
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class InfoViewHolder(val view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val titleView: TextView

        val valueView: TextView

        val copyIcon: ImageView

        /**
         * The views are looked up once when the holder is created, so binding only sets text and
         * listeners.
         */
        init {
            titleView = itemView.findViewById<TextView>(R.id.text_title)
            valueView = itemView.findViewById<TextView>(R.id.text_value)
            // 复制图标
            copyIcon = itemView.findViewById<ImageView>(R.id.image_copy)
        }
    }
}
