/*
 * Binds a list of saved bank contacts to swipeable rows. Each row shows an avatar, a stack of text
 * fields and a right-hand menu button that is hidden behind a swipe. The supported currencies are
 * read once from the session store at construction and searched by code to put an icon beside a
 * contact's first field. At most one row's swipe menu stays open: the SwipeStatusListener on each
 * row records the open row in openPosition and redraws the whole list, so every rebind opens that
 * row and closes the rest. Row taps go to the inherited item listener, menu taps go to the
 * listener set through either setter, and add-bank taps open the add-bank page.
 */
package com.lanlaren.app.ui.payment

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.MyApplication
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.lanlaren.app.model.pay.BankContactsBean
import com.lanlaren.app.model.transfer.TransferCurrency
import com.lanlaren.app.widget.SwipeLayout
import com.bumptech.glide.Glide
import unnamed.ColorIds
import unnamed.CommonUtils
import unnamed.DrawableIds
import unnamed.LayoutResources
import unnamed.ListUtils
import unnamed.Navigator
import unnamed.SessionManager
import unnamed.SessionStore
import unnamed.ViewIds

class BankContactsAdapter(friends: List<BankContactsBean>) :
    BaseFriendAdapter<BankContactsBean>(friends) {
    /**
     * 右侧按钮点击事件监听
     */
    interface OnRightMenuClickListener {
        /**
         * Receives the bind-time position of the row and the menu button, which carries the row's
         * contact as a tag under the support_swipe_right_menu id.
         */
        fun onRightMenuClick(position: Int, view: View)
    }

    private var rightMenuClickListener: OnRightMenuClickListener? = null
    /**
     * Position of the row whose swipe menu is open, or -1 when none is open; it is read on every
     * bind and written by the swipe listener and the menu button.
     */
    private var openPosition = -1
    private var currencyRepository: SessionStore? = null
    /**
     * Snapshot taken in init, so currencies added to the session store later are not seen by this
     * adapter; it stays null when no session store is available.
     */
    private var currencies: ArrayList<TransferCurrency>? = null

    init {
        currencyRepository = SessionManager.get(MyApplication.instance)
        currencies = if (currencyRepository != null) {
            currencyRepository!!.getTransferCurrencies()
        } else {
            null
        }
        openPosition = -1
    }

    /**
     * Returns the icon of the first cached currency whose code equals currencyCode. It returns
     * null when the cache is null or nothing matches, and a null code matches only a currency
     * whose code is also null.
     */
    private fun findCurrencyIcon(currencyCode: String?): String? {
        if (currencies != null) {
            for (currency in currencies!!) {
                if (currencyCode == currency.currency_code) {
                    return currency.icon
                }
            }
        }
        return null
    }

    public override fun createEmptyView(context: Context): View {
        // Tapping the message in the empty layout opens the add-bank page, so an empty list offers
        // a way to add its first account.
        val view: View = LayoutInflater.from(context).inflate(LayoutResources.recipient_bank_empty, null)
        view.findViewById<View?>(ViewIds.empty_view_message).setOnClickListener {
            Navigator.openAddBankPage()
        }

        return view
    }

    override fun onBindItemViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        if (baseHolder is BankContactViewHolder) {
            val contact: BankContactsBean = items!![position]
            // Keeps this holder out of RecyclerView's recycled pool, so its views are never handed
            // to another row.
            baseHolder.setIsRecyclable(false)
            // Only the first row shows the top spacer.
            if (position == 0) {
                baseHolder.topBlank.visibility = View.VISIBLE
            } else {
                baseHolder.topBlank.visibility = View.GONE
            }
            // The swipe layout carries its row index so the SwipeStatusListener can store it in
            // openPosition when the row is opened.
            baseHolder.swipeLayout.position = position

            // Loads the avatar through the application context with a circular crop, and falls
            // back to the default avatar when loading fails.
            Glide.with(MyApplication.instance).load(contact.avatar)
                .error(DrawableIds.ic_default_avatar)
                .transform(CircleCrop())
                .into(baseHolder.avatarView)


            // Clears field rows from an earlier bind; without this, each rebind, including the one
            // after every swipe, would append a second copy of the fields.
            baseHolder.fieldsContainer.removeAllViews()
            if (!ListUtils.isEmpty(contact.fields)) {
                for ((i, bankContactsFieldsBean) in contact.fields.withIndex()) {
                    // Bold fields keep the layout's own text style and hide the place_position
                    // view. Other fields are set to 13sp, normal weight and color_m2, and they
                    // show place_position.
                    if (bankContactsFieldsBean.bold) {
                        val itemView: View =
                            LayoutInflater.from(baseHolder.fieldsContainer.context)
                                .inflate(LayoutResources.bank_account_item_textview, null)
                        val textView: TextView = itemView.findViewById(ViewIds.name)
                        itemView.findViewById<View?>(ViewIds.place_position).visibility = View.GONE
                        if (bankContactsFieldsBean.label != null) {
                            // Label and value are joined with no separator, so any spacing or
                            // punctuation must be part of the label; without a label only the
                            // value is shown.
                            textView.text = bankContactsFieldsBean.label + bankContactsFieldsBean.value
                        } else {
                            textView.text = bankContactsFieldsBean.value
                        }
                        // Only the first field gets the currency image. The image is made visible
                        // even when no icon is found, and in that case nothing is loaded into it.
                        if (i == 0) {
                            itemView.findViewById<View?>(ViewIds.currency_img).visibility = View.VISIBLE
                            val currencyIconUrl = findCurrencyIcon(contact.currency)
                            if (currencyIconUrl != null) {
                                val currencyImg: ImageView = itemView.findViewById(ViewIds.currency_img)
                                CommonUtils.loadImage(
                                    currencyImg.context,
                                    contact.currency,
                                    currencyImg,
                                    currencyIconUrl
                                )
                            }
                        } else {
                            itemView.findViewById<View?>(ViewIds.currency_img).visibility = View.GONE
                        }
                        baseHolder.fieldsContainer.addView(itemView)
                    } else {
                        val itemView: View =
                            LayoutInflater.from(baseHolder.fieldsContainer.context)
                                .inflate(LayoutResources.bank_account_item_textview, null)
                        val textView: TextView = itemView.findViewById(ViewIds.name)
                        itemView.findViewById<View?>(ViewIds.place_position).visibility = View.VISIBLE
                        textView.textSize = 13f
                        textView.typeface =
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                        textView.setTextColor(baseHolder.fieldsContainer.context.resources.getColor(ColorIds.color_m2))
                        if (bankContactsFieldsBean.label != null) {
                            textView.text = bankContactsFieldsBean.label + bankContactsFieldsBean.value
                        } else {
                            textView.text = bankContactsFieldsBean.value
                        }
                        if (i == 0) {
                            itemView.findViewById<View?>(ViewIds.currency_img).visibility =
                                View.VISIBLE
                            val currencyIconUrl = findCurrencyIcon(contact.currency)
                            if (currencyIconUrl != null) {
                                val currencyImg: ImageView = itemView.findViewById(ViewIds.currency_img)
                                CommonUtils.loadImage(
                                    currencyImg.context,
                                    contact.currency,
                                    currencyImg,
                                    currencyIconUrl
                                )
                            }
                        } else {
                            itemView.findViewById<View?>(ViewIds.currency_img).visibility = View.GONE
                        }
                        baseHolder.fieldsContainer.addView(itemView)
                    }
                }
            }
            // A contact with added set shows only the add-bank button and hides the whole swipe
            // layout, which puts its fields, menu and row tap out of reach.
            if (contact.added) {
                baseHolder.addBankButton.visibility = View.VISIBLE
                baseHolder.swipeLayout.visibility = View.GONE
            } else {
                baseHolder.addBankButton.visibility = View.GONE
                baseHolder.swipeLayout.visibility = View.VISIBLE
            }
            // Before the inherited listener is notified, the contact is tagged on the content view
            // under the support_layout id and the row's menu is closed with animation.
            baseHolder.contentView.setOnClickListener { v ->
                baseHolder.contentView.setTag(ViewIds.support_layout, contact)
                baseHolder.swipeLayout.setStatus(SwipeLayout.Status.Close, true)
                if (listener != null) {
                    val position = position
                    listener!!.onItemClick(position, baseHolder.contentView)
                }
            }
            // Restores each row's menu state without animation. For example, after row 2 is swiped
            // open, openPosition is 2, so the redraw shows row 2 open and closes every other row.
            if (openPosition == position) {
                baseHolder.swipeLayout.setStatus(SwipeLayout.Status.Open, false)
            } else {
                baseHolder.swipeLayout.setStatus(SwipeLayout.Status.Close, false)
            }
            // A fresh listener is attached on each bind, tied to this row's swipe layout.
            baseHolder.swipeLayout.setOnSwipeStatusListener(SwipeStatusListener(baseHolder.swipeLayout))

            // Clearing openPosition first means the redraw that follows the close does not reopen
            // this row.
            baseHolder.rightMenuButton.setOnClickListener { v ->
                openPosition = -1
                baseHolder.swipeLayout.setStatus(SwipeLayout.Status.Close, true)
                baseHolder.rightMenuButton.setTag(ViewIds.support_swipe_right_menu, contact)
                if (rightMenuClickListener != null) {
                    val position = position
                    rightMenuClickListener!!.onRightMenuClick(position, baseHolder.rightMenuButton)
                }
            }

            baseHolder.addBankButton.setOnClickListener { Navigator.openAddBankPage() }
        }
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(LayoutResources.bank_account_item, parent, false)
        return BankContactViewHolder(itemView)
    }

    /**
     * Tracks the open row across the list; the start and end of a swipe are ignored and only the
     * settled status counts.
     */
    inner class SwipeStatusListener(val swipeLayout: SwipeLayout) :
        SwipeLayout.OnSwipeStatusListener {
        override fun onSwipeStart() {
        }

        override fun onSwipeStatusChanged(status: SwipeLayout.Status) {
            if (status == SwipeLayout.Status.Open) {
                // Any status other than Open clears the open row, so closing one menu leaves none
                // open.
                openPosition = swipeLayout.position
            } else {
                openPosition = -1
            }
            // Redraws every row, so any other open row is closed by the bind-time status check.
            this@BankContactsAdapter.notifyDataSetChanged()
        }

        override fun onSwipeEnd() {
        }
    }

    /**
     * Stores the same field as setOnswipeClickListener, so whichever setter is called last wins.
     */
    fun setOnSwipeClickListener(swipeClickListener: OnRightMenuClickListener?) {
        this.rightMenuClickListener = swipeClickListener
    }

    /**
     * Looks up every child view once, when the holder is created.
     */
    class BankContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatarView: ImageView = itemView.findViewById(ViewIds.image)
        var fieldsContainer: LinearLayout = itemView.findViewById(ViewIds.text_parent)
        var contentView: View = itemView.findViewById(ViewIds.support_layout)
        var addBankButton: TextView = itemView.findViewById(ViewIds.add_bank)
        var swipeLayout: SwipeLayout = itemView.findViewById(ViewIds.support_swipe)
        var rightMenuButton: ImageView = itemView.findViewById(ViewIds.support_swipe_right_menu)
        var topBlank: View = itemView.findViewById(ViewIds.top_blank)

    }

    /**
     * Same effect as setOnSwipeClickListener.
     */
    fun setOnswipeClickListener(swipeClickListener: OnRightMenuClickListener?) {
        this.rightMenuClickListener = swipeClickListener
    }

}
