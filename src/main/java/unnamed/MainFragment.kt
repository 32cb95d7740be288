package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlaren.app.GridAdapter
import com.lanlaren.app.HomePageAdapter
import com.lanlaren.app.HomePresenter
import com.lanlaren.app.model.HomeLatestPrivateMessage
import com.lanlaren.app.model.HomePageBean
import com.lanlaren.app.model.HomePageContentData
import com.lanlaren.app.model.HomePageContentItem
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.stock.SelfStockLine
import com.lanlaren.app.model.stock.StockListItem
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MainActivity's "main" (home) tab: the feed of the home page (HomePageAdapter, one card per
 * item), the menu grid from the menu MainActivity loads, and the unread marks. While the tab is
 * shown it polls the latest private message and the stock card's quotes and sparklines, and it
 * folds each answer into the feed.
 */
class MainFragment : BaseBindingFragment<HomePresenter>(), HomeDataListener {

    var binding: MainBinding? = null
    var adapter: HomePageAdapter? = null

    /** The feed as last shown, with the stock card's quotes and lines and the latest message. */
    var feed: List<HomePageContentData> = emptyList()
        private set

    private val polls = ArrayList<Disposable?>()
    private var shown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainBinding.inflate(inflater, container, false)
        this.binding = binding
        adapter = HomePageAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshListener { presenter.loadHomePage() }
        presenter.loadHomePage()
        // after the views: the sticky events (menu, unread marks) arrive as it registers
        EventBus.getDefault().register(this)
        return binding.root
    }

    fun onShow() {
        shown = true
        startPolls()
    }

    fun onHide() {
        shown = false
        stopPolls()
    }

    /** Another screen covers the tab: the polls stop until it shows again, as the watch list's do. */
    override fun onStop() {
        stopPolls()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (shown) startPolls()
    }

    override fun onDestroyView() {
        stopPolls()
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }

    private fun stockIds(): String = feed.filter { it.type == "7" }
        .flatMap { it.content?.list ?: emptyList() }
        .mapNotNull { it.stock_id }
        .joinToString(",")

    private fun startPolls() {
        stopPolls()
        if (binding == null) return
        polls.add(presenter.loadLatestPrivateMessage())
        val ids = stockIds()
        if (ids.isNotEmpty()) {
            polls.add(presenter.loadStockInstInfo(ids, "small"))
            polls.add(presenter.loadSelfStockLine(ids))
        }
    }

    private fun stopPolls() {
        polls.forEach { it?.dispose() }
        polls.clear()
    }

    private fun show(newFeed: List<HomePageContentData>) {
        feed = newFeed
        adapter?.submitList(newFeed)
        binding?.emptyLayout?.visibility = if (newFeed.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onHomePage(homePage: HomePageBean?) {
        binding?.smartRefreshLayout?.finishRefresh()
        val content = homePage?.data?.content ?: return
        // the stock card's rows come from its items' stock ids; quotes fill them in later
        show(content.map { item ->
            if (item.type != "7" || item.content == null) item else item.copy(content = item.content.copy(
                stockListItems = item.content.list?.filter { it.stock_id != null }?.map {
                    StockListItem().apply { stockId = it.stock_id; stockName = it.title }
                }))
        })
        if (shown) startPolls()
    }

    override fun onStockInstInfo(stockInstInfo: StockInstInfoResult?) {
        val infos = stockInstInfo?.stock_info ?: return
        val byId = infos.filter { it.secu_code != null }.associateBy { it.secu_code }
        show(feed.map { item ->
            val rows = item.content?.stockListItems
            if (item.type != "7" || rows == null) item else item.copy(content = item.content.copy(
                stockListItems = rows.map { row ->
                    val info = byId[row.stockId]
                    StockListItem().apply {
                        stockId = row.stockId
                        leverage = row.leverage
                        stockName = row.stockName
                        this.info = if (info == null) row.info else StockUtils.toStockInfoBean(info)
                    }
                }))
        })
    }

    override fun onSelfStock(selfStockLine: SelfStockLine?) {
        val lines = selfStockLine?.data ?: return
        show(feed.map { item ->
            if (item.type != "7" || item.content == null) item
            else item.copy(content = item.content.copy(stockLineMap = HashMap(lines)))
        })
    }

    override fun onLatestPrivateMessage(latestPrivateMessage: HomeLatestPrivateMessage?) {
        val message = latestPrivateMessage?.data ?: return
        show(feed.map { item ->
            if (item.type != "3" || item.content == null) item
            else item.copy(content = item.content.copy(content = message.content, id = message.id, from_uid = message.from_uid))
        })
    }

    override fun onPrivateMessageUnread(privateMessageUnread: PrivateMessageUnread?) {
        val unread = binding?.customerMessageUnread ?: return
        if (privateMessageUnread != null && privateMessageUnread.unread == 1) {
            unread.text = privateMessageUnread.cnt.toString()
            unread.visibility = View.VISIBLE
        } else {
            unread.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMenuResult(event: MenuResultEvent) {
        val grid = binding?.topGrid ?: return
        val menus = event.menuResult?.data?.menus ?: return
        grid.adapter = GridAdapter(requireContext(), menus.filter { it.area == "home" }.map {
            HomePageContentItem(it.des, it.href, null, null, 0, 0, null, null, null, null, null)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUnreadNotice(event: UnreadNoticeEvent) {
        binding?.icNoticeTips?.visibility = if (event.result?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPrivateMessageUnread(event: PrivateMessageUnreadEvent) {
        onPrivateMessageUnread(event.unread)
    }
}
