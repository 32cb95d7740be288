/*
 * Shows the friend list in a RecyclerView with pull-to-refresh, driven by a FriendPresenter that
 * calls back onFriendsLoaded or onError. Loaded friends are copied into friends and sorted. A new
 * adapter is then built over either that list or a filtered copy, as chosen by searchMode. Search
 * keys arrive as sticky FriendSearchEvents on the default EventBus, a FriendsChangedEvent triggers
 * a reload, and a tapped row is published as a FriendSelectEvent. Deleting goes through a
 * confirmation dialog opened from a row's right menu, which passes the friend's fuid to the
 * presenter.
 */
package com.lanlaren.app.ui.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BanoFriendBean
import com.lanlaren.app.model.pay.BanoFriends
import org.greenrobot.eventbus.ThreadMode
import unnamed.BanoaccountLayoutBinding
import unnamed.BaseBindingFragment
import unnamed.CommonUtils
import unnamed.DrawableIds
import org.greenrobot.eventbus.EventBus
import unnamed.FriendPresenter
import unnamed.FriendSearchEvent
import unnamed.FriendSelectEvent
import unnamed.FriendSorter
import unnamed.FriendsChangedEvent
import unnamed.FriendsView
import unnamed.LayoutResources
import unnamed.ListUtils
import unnamed.StringIds
import org.greenrobot.eventbus.Subscribe
import unnamed.TradeDialog
import unnamed.ViewIds
import unnamed.viewBinding

class BanoFriendFragment : BaseBindingFragment<FriendPresenter>(), FriendsView {
    val binding: BanoaccountLayoutBinding by viewBinding(BanoaccountLayoutBinding::inflate)

    companion object

    /**
     * Sorted list from the last load; filteredFriends is rebuilt from it on each search.
     */
    private val friends = ArrayList<BanoFriendBean>()
    private val filteredFriends = ArrayList<BanoFriendBean>()
    var eventBus: EventBus? = null
        private set

    /**
     * 0 shows every friend and 1 shows only those matching searchKey; set by onMessageEvent and
     * read on each load.
     */
    private var searchMode = 0

    /**
     * The key of the last non-empty search, used while searchMode is 1.
     */
    private var searchKey: String = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLazyLoadEnabled(true)
        super.onViewCreated(view, savedInstanceState)
        eventBus = EventBus.getDefault()
        // Registering lets the @Subscribe methods receive events. It is undone in onDestroyView.
        eventBus?.register(this)
        // A pull reloads through the presenter; onFriendsLoaded or onError then ends the refresh
        // indicator.
        binding.refreshLayout.setOnRefreshListener { presenter.load() }

        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        // Loads at once here, and onLazyLoad loads again when the base class triggers it.
        presenter.load()
    }

    override fun onFriendsLoaded(banoFriends: BanoFriends?) {
        binding.refreshLayout.finishRefresh()
        val loaded = banoFriends?.data?.friends
        // Cleared first so a null result shows no friends rather than the previous ones.
        friends.clear()
        if (loaded != null) {
            friends.addAll(loaded)
            FriendSorter().sort(friends)
        }
        // Every load rebuilds the adapter, keeping the filtered view while a search is active.
        if (searchMode == 1) {
            filterFriends(searchKey)
        } else {
            showAllFriends()
        }
    }

    fun showAllFriends() {
        // The adapter keeps a reference to friends rather than a copy.
        val friendAdapter = BanoFriendAdapter(friends)
        binding.recyclerView.setAdapter(friendAdapter)
        friendAdapter.setOnSwipeClickListener(object : BanoFriendAdapter.OnRightMenuClickListener {
            override fun onRightMenuClick(position: Int, view: View) {
                // The adapter set this tag just before calling back, so the cast yields that row's
                // friend.
                val friendBean = view.getTag(ViewIds.support_swipe_right_menu) as BanoFriendBean
                val deleteView = LayoutInflater.from(requireContext())
                    .inflate(LayoutResources.delete_dialog_layout, null)
                val deleteDialog = TradeDialog.Builder(requireContext())
                    .setBackground(resources.getDrawable(DrawableIds.pay_tl_tr_bg, null))
                    .setContentView(deleteView)
                    .create()
                val deleteInfo = deleteView.findViewById<TextView>(ViewIds.delete_info)
                deleteInfo.text = getString(StringIds.pay_payment_note)
                val okButton = deleteView.findViewById<View>(ViewIds.ok_button)
                // Only confirming deletes, by sending the friend's fuid to the presenter; a reload
                // is left to a later load call.
                okButton.setOnClickListener {
                    deleteDialog.dismiss()
                    presenter.deleteFriend(friendBean.fuid)
                }
                val cancelButton = deleteView.findViewById<View>(ViewIds.not_button)
                cancelButton.setOnClickListener { deleteDialog.dismiss() }
                deleteDialog.show()
            }
        })
        friendAdapter.setOnItemClickListener(object : BaseFriendAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                val friendBean = view.getTag(ViewIds.support_layout) as BanoFriendBean
                // Selection is posted on the bus for subscribers rather than handled in this
                // fragment.
                eventBus?.post(FriendSelectEvent(friendBean))
            }
        })
    }

    /**
     * Name, mobile and alias match ignoring case, but bano_id matches case-sensitively. For
     * example, key "ann" matches alias "Anna" but matches a bano_id only if it contains "ann"
     * exactly.
     */
    fun filterFriends(key: String) {
        filteredFriends.clear()
        if (!ListUtils.isEmpty(friends)) {
            for (item in friends) {
                if (item.name.contains(key, true) || item.mobile.contains(
                        key,
                        true
                    ) || item.bano_id.contains(key, false) || item.alias.contains(key, true)
                ) {
                    filteredFriends.add(item)
                }
            }
        }
        // Trailing entry rendered as the add-friend button
        val bean = BanoFriendBean(
            "", "", "", "", "", "", "", "", "", "", "", "", "", true
        )
        // Added even when nothing matched, so a search with no hits shows just this entry, and
        // BaseFriendAdapter's empty placeholder never appears in search mode.
        filteredFriends.add(bean)
        val friendAdapter = BanoFriendAdapter(filteredFriends)
        binding.recyclerView.setAdapter(friendAdapter)
        friendAdapter.setOnSwipeClickListener(object : BanoFriendAdapter.OnRightMenuClickListener {
            override fun onRightMenuClick(position: Int, view: View) {
                val friendBean = view.getTag(ViewIds.support_swipe_right_menu) as BanoFriendBean
                val deleteView = LayoutInflater.from(requireContext())
                    .inflate(LayoutResources.delete_dialog_layout, null)
                val deleteDialog = TradeDialog.Builder(requireContext())
                    .setBackground(resources.getDrawable(DrawableIds.pay_tl_tr_bg, null))
                    .setContentView(deleteView)
                    .create()
                val deleteInfo = deleteView.findViewById<TextView>(ViewIds.delete_info)
                deleteInfo.text = getString(StringIds.pay_payment_note)
                val okButton = deleteView.findViewById<View>(ViewIds.ok_button)
                okButton.setOnClickListener {
                    deleteDialog.dismiss()
                    presenter.deleteFriend(friendBean.fuid)
                }
                val cancelButton = deleteView.findViewById<View>(ViewIds.not_button)
                cancelButton.setOnClickListener { deleteDialog.dismiss() }
                deleteDialog.show()
            }
        })
        friendAdapter.setOnItemClickListener(object : BaseFriendAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // A tap flagged by CommonUtils.isFastClick posts no selection event.
                if (CommonUtils.isFastClick()) {
                    return
                }
                val friendBean = view.getTag(ViewIds.support_layout) as BanoFriendBean
                eventBus?.post(FriendSelectEvent(friendBean))
            }
        })
        binding.recyclerView.setAdapter(friendAdapter)
        friendAdapter.notifyDataSetChanged()
    }

    /**
     * Every error reported by the presenter ends the refresh; a pull to refresh loads again.
     */
    override fun onError(baseResult: BaseResult?) {
        binding.refreshLayout.finishRefresh()
    }

    override fun onVisible() {
        super.onVisible()
        // Page tracking starts and ends with visibility as the base class reports it.
        onPageStart()
    }

    override fun onInvisible() {
        super.onInvisible()
        onPageEnd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.load()
    }

    override fun onDestroyView() {
        eventBus?.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FriendsChangedEvent) {
        // Any change to friends causes a full reload, which keeps an active search filter.
        presenter.load()
    }

    /**
     * Sticky, so a search key posted before this fragment registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendSearchEvent) {
        // A null or empty key leaves search mode and shows the full list.
        if (TextUtils.isEmpty(event.searchKey)) {
            searchMode = 0
            showAllFriends()
            return
        }
        searchMode = 1
        // Kept so later reloads in onFriendsLoaded reapply the same filter.
        searchKey = event.searchKey
        filterFriends(searchKey)
    }
}
