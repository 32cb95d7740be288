/*
 * Shows the cards of one group in a paged list with pull-to-refresh and load-more, using the group
 * id and name passed in through the route. Requests go to the presenter, which answers through
 * showCardList; a full page advances the page counter, while a short page ends paging. The first
 * answer creates the adapter and later answers append to it, so a refresh must clear the adapter
 * and reset page before asking again. A card tap stores the card and its count view and reports
 * the read, and onReadCountResult later raises that stored card's count.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityCardGroupDetailsBinding
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.stock.GetlabelCardinfoBean
import com.lanlaren.app.model.stock.HomeFeed

import org.greenrobot.eventbus.EventBus
import unnamed.CardGroupDetailsPresenter
import unnamed.CardGroupDetailsView
import unnamed.ReadCountEvent
import unnamed.viewBinding

@Route(path = "/app/card_group_details")
class CardGroupDetailsActivity : BasePresenterActivity<CardGroupDetailsPresenter>(), CardGroupDetailsView,
    HomeFeedAdapter.OnCardClickListener {

    val binding: ActivityCardGroupDetailsBinding by viewBinding(ActivityCardGroupDetailsBinding::inflate)

    /**
     * Filled from the route extra "id"; onCreate closes the screen at once when it is empty,
     * before any view setup or request.
     */
    @Autowired(name = "id")
    @JvmField
    var groupId: String = ""

    @Autowired(name = "name")
    @JvmField
    var groupName: String = ""

    private var adapter: HomeFeedAdapter? = null

    /**
     * Index of the next page to request; it starts at 0 and only advances in showCardList when a
     * full page arrives.
     */
    private var page = 0
    private val pageSize = 20
    private var hasMore = true

    /**
     * Card and count view from the latest tap; a second tap before the report answers replaces
     * them, so that answer updates the newer card.
     */
    private var card: HomeFeed.HomeCard? = null
    private var readCountView: TextView? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtils.isEmpty(groupId)) {
            finish()
            return
        }
        binding.titleView.text = groupName
        // pull to refresh: reload from the first page
        binding.refreshLayout.setOnRefreshListener {
            // With no adapter the first page never arrived, so the refresh is ended and the first
            // request is sent again without resetting state.
            val cardAdapter = adapter
            if (cardAdapter == null) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                presenter.loadCardList(groupId, page, pageSize)
                return@setOnRefreshListener
            }
            hasMore = true
            cardAdapter.clearData()
            page = 0
            presenter.loadCardList(groupId, page, pageSize)
            // Load-more stays off until showCardList turns it back on after the first page
            // returns.
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshFooter.setNoMoreData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (hasMore) {
                presenter.loadCardList(groupId, page, pageSize)
            }
        }

        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        presenter.loadCardList(groupId, page, pageSize)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        if (id == R.id.btn_back) {
            finish()
        }
    }

    override fun showCardList(getlabelCardinfoBean: GetlabelCardinfoBean?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        getlabelCardinfoBean?.let { bean ->
            val homeCards = bean.data

            if (!isFinishing) {
                // a short page means there is nothing more to load
                if (homeCards.size < pageSize) {
                    hasMore = false
                    binding.refreshFooter.setNoMoreData(true)
                    binding.refreshLayout.setEnableLoadMore(true)
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // With pageSize 20, a page 0 answer of 20 cards moves page to 1; a later page
                    // 1 answer of 7 cards sets hasMore to false and leaves page at 1.
                    hasMore = true
                    binding.refreshLayout.setEnableLoadMore(true)
                    page++
                }
            }

            // The adapter is created only on the first answer; after that cards are appended,
            // which is why the refresh clears it first. The isFinishing check above does not cover
            // this part.
            var cardAdapter = adapter
            if (cardAdapter == null) {
                cardAdapter = HomeFeedAdapter(this)
                adapter = cardAdapter
                cardAdapter.setListener(this@CardGroupDetailsActivity)
                cardAdapter.setData(homeCards)
                val listView = binding.listView
                listView.adapter = adapter
            } else {
                cardAdapter.addData(homeCards)
            }
        }
    }

    override fun onCardClick(homeCard: HomeFeed.HomeCard?, readCountView: TextView?) {
        this.card = homeCard
        this.readCountView = readCountView
        presenter.reportRead(card?.id)
    }

    override fun onReadCountResult(baseResult: BaseResult?) {
        // A code of 0 counts as success; any other code or a null result leaves the count
        // unchanged.
        if (baseResult != null && baseResult.code.toInt() == 0) {
            val card = this.card
            val countView = this.readCountView
            if (card != null && countView != null) {
                // The count is raised locally rather than read back from the result, then posted
                // with the card id on the default EventBus so ReadCountEvent subscribers receive
                // the new value.
                card.read_cnt++
                countView.text = card.read_cnt.toString() + "" + card.read_cnt_txt
                val bus = EventBus.getDefault()
                bus.post(ReadCountEvent(card.id, card.read_cnt))
            }
        }
    }

    companion object
}
