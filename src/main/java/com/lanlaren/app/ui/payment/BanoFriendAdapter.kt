/*
 * Binds each BanoFriendBean to a swipeable row showing avatar, alias and mobile, or, when the
 * bean's added flag is set, only an add button. Row taps go to the base class's item listener and
 * right-menu taps go to rightMenuListener. Each stores the bean in a view tag before calling out
 * so the receiver can read it back. The open row is tracked in swipedPosition: each SwipeLayout
 * reports status changes to SwipeStatusListener, which records the position and rebinds every row.
 * Binding then opens only the row at that position.
 */
package com.lanlaren.app.ui.payment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.MyApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.lanlaren.app.model.pay.BanoFriendBean
import com.lanlaren.app.widget.SwipeLayout
import unnamed.DrawableIds
import unnamed.LayoutResources
import unnamed.Navigator
import unnamed.ViewIds

class BanoFriendAdapter(data: List<BanoFriendBean>) :
    BaseFriendAdapter<BanoFriendBean>(data) {

    var rightMenuListener: OnRightMenuClickListener? = null
    /**
     * Adapter position of the row kept swiped open, or -1 when none is.
     */
    private var swipedPosition = -1

    /**
     * Both setters write the same field, so whichever is called last wins.
     */
    fun setOnSwipeClickListener(onSwipeClickListener: OnRightMenuClickListener?) {
        rightMenuListener = onSwipeClickListener
    }

    fun setOnswipeClickListener(onRightMenuClickListener: OnRightMenuClickListener?) {
        rightMenuListener = onRightMenuClickListener
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FriendViewHolder) {
            // The holder is not reused for another position, so the listeners set below stay tied
            // to this row.
            holder.setIsRecyclable(false)
            val bean = items!![position]
            // The layout keeps its position so SwipeStatusListener can record which row was
            // opened.
            holder.swipeLayout.setPosition(position)
            Glide.with(MyApplication.instance)
                .load(bean.avatar)
                .error(DrawableIds.ic_default_avatar)
                .transform(CircleCrop())
                .into(holder.avatarView)
            holder.nameView.text = bean.alias
            holder.contactView.text = bean.mobile
            if (TextUtils.isEmpty(bean.email)) {
                holder.emailView.visibility = View.GONE
            } else {
                holder.emailView.visibility = View.VISIBLE
                holder.emailView.text = bean.email
            }
            // The email row ends up hidden in every case
            holder.emailView.visibility=View.GONE
            // The listener captures this bind's position and bean; the tag id matches the one the
            // item listener reads the bean back with.
            holder.contentLayout.setOnClickListener {
                holder.swipeLayout.setStatus(SwipeLayout.Status.Close, true)
                holder.contentLayout.setTag(ViewIds.support_layout, bean)
                listener?.onItemClick(position, holder.contentLayout)
            }

            // Restores state without animation after each rebind, e.g. swipedPosition 3 reopens
            // row 3 and closes every other row.
            if (position == swipedPosition) {
                holder.swipeLayout.setStatus(SwipeLayout.Status.Open, false)
            } else {
                holder.swipeLayout.setStatus(SwipeLayout.Status.Close, false)
            }

            holder.swipeLayout.setOnSwipeStatusListener(SwipeStatusListener(holder.swipeLayout))
            holder.rightMenuView.setOnClickListener {
                // Cleared before closing so the status callback and rebind that follow leave every
                // row closed.
                swipedPosition = -1
                holder.swipeLayout.setStatus(SwipeLayout.Status.Close, true)
                holder.rightMenuView.setTag(ViewIds.support_swipe_right_menu, bean)
                rightMenuListener?.onRightMenuClick(position, holder.rightMenuView)
            }

            // A bean with added set shows only the add button and hides the whole swipe row.
            if (bean.added) {
                holder.addButton.visibility = View.VISIBLE
                holder.swipeLayout.visibility = View.GONE
            } else {
                holder.addButton.visibility = View.GONE
                holder.swipeLayout.visibility = View.VISIBLE
            }
            holder.addButton.setOnClickListener {
                Navigator.openAddBanoFriend()
            }
        }
    }

    override fun onCreateItemViewHolder(viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(LayoutResources.bano_account_item, viewGroup, false)
        return FriendViewHolder(view)
    }

    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatarView: ImageView = itemView.findViewById(ViewIds.image)
        var contactView: TextView = itemView.findViewById(ViewIds.contact)
        var nameView: TextView = itemView.findViewById(ViewIds.name)
        var swipeLayout: SwipeLayout = itemView.findViewById(ViewIds.support_swipe)
        var contentLayout: View = itemView.findViewById(ViewIds.support_layout)
        var addButton: TextView = itemView.findViewById(ViewIds.add_bano)
        var emailView:TextView=itemView.findViewById(ViewIds.contact_email)
        var rightMenuView: ImageView = itemView.findViewById(ViewIds.support_swipe_right_menu)
    }

    interface OnRightMenuClickListener {
        fun onRightMenuClick(position: Int, view: View)
    }

    /**
     * Declared inner so it can write the adapter's swipedPosition and call notifyDataSetChanged.
     */
    inner class SwipeStatusListener(private val swipeLayout: SwipeLayout) : SwipeLayout.OnSwipeStatusListener {

        override fun onSwipeStatusChanged(status: SwipeLayout.Status) {
            if (status == SwipeLayout.Status.Open) {
                swipedPosition = swipeLayout.position
            } else {
                swipedPosition = -1
            }
            // Rebinds every row, so opening row 2 while row 5 is open leaves only row 2 open.
            notifyDataSetChanged()
        }

        override fun onSwipeStart() {

        }

        override fun onSwipeEnd() {

        }
    }
}
