/*
 * Drives a RecyclerView home feed made of different card kinds. getItemViewType maps each
 * HomePageContentData's type string ("1" to "8") to a view type, and onCreateViewHolder inflates
 * the matching binding-backed holder. onBindViewHolder then sends each holder to its own bind
 * method. ListAdapter's DiffUtil callback matches items by id and type; for stock ("7") and
 * message ("3") cards it also produces a Bundle of change flags, so the three-argument
 * onBindViewHolder can update only what changed. Stock, article, horizontal and topic holders each
 * own a child adapter that is created once and fed through submitList. The companion click
 * handlers mostly open a URL through Navigator, and each one reports a statistics event via
 * bankApi.
 */
package com.lanlaren.app

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.base.BaseActivity
import com.lanlaren.app.base.glide.GlideRoundTransform
import com.lanlaren.app.model.HomePageContentData
import com.lanlaren.app.model.HomePageContentItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ms.banner.Banner
import com.ms.banner.holder.BannerViewHolder
import okhttp3.ResponseBody
import org.json.JSONObject
import unnamed.BaseObserver
import unnamed.CardArticleBinding
import unnamed.CardBannerBinding
import unnamed.CardFallbackBinding
import unnamed.CardGridBinding
import unnamed.CardHorizontalBinding
import unnamed.CardMessageBinding
import unnamed.CardNoticeBinding
import unnamed.CardStockBinding
import unnamed.CardTopicBinding
import unnamed.ColorIds
import unnamed.CommonUtils
import unnamed.DrawableIds
import unnamed.ImageTarget
import unnamed.LayoutResources
import unnamed.ListUtils
import unnamed.Navigator
import unnamed.RxSchedulers
import unnamed.SessionManager
import unnamed.ShapeUtils
import unnamed.SpacingItemDecoration
import unnamed.ViewIds

class HomePageAdapter(private val context: Context) :
    ListAdapter<HomePageContentData, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<HomePageContentData>() {
        /**
         * DiffUtil calls this only for pairs that areItemsTheSame already matched, so id and type
         * agree here. Returning false makes DiffUtil ask getChangePayload and then dispatch a
         * change for that position.
         */
        override fun areContentsTheSame(oldItem: HomePageContentData, newItem: HomePageContentData): Boolean {
            // 1. 类型不一致，直接不一样
            if (oldItem.type != newItem.type) return false

            val oc = oldItem.content
            val nc = newItem.content
            // 2. 同为空，一样
            if (oc == null && nc == null) return true
            // 3. 其中一个为空，另一个不为空，不一样
            if (oc == null || nc == null) return false
            // 4. 都不为空，根据类型进行深度比较
            return when (oldItem.type) {
                "7" -> { // 股票类型：只要股票列表或K线数据有变动，就认为里面有内容变了
                    // For stock cards only these two fields decide equality, so differences in
                    // other content fields such as title or right_title count as the same content.
                    val isListSame = oc.stockListItems == nc.stockListItems
                    val isMapSame = oc.stockLineMap == nc.stockLineMap
                    // 如果列表变了或者k线变了，contents算作不同，从而触发局部更新
                    isListSame && isMapSame
                }

                "3" -> { // 消息类型：判断 from_uid 或 content 是否变化
                    // For message cards only from_uid and content decide equality. Two items that
                    // match on both are the same even if their other fields differ.
                    val isUidSame = oc.from_uid == nc.from_uid
                    val isContSame = oc.content == nc.content
                    isUidSame && isContSame
                }

                else -> { // 其他类型：默认使用 equals 判断
                    // Falls back to the content object's equals, so that type's equals decides
                    // whether every other card kind refreshes.
                    oc == nc
                }
            }
        }

        /**
         * Identity is the pair (id, type). The same id under a new type counts as a removal plus
         * an insertion, so a holder of the correct view type is created for it.
         */
        override fun areItemsTheSame(oldItem: HomePageContentData, newItem: HomePageContentData): Boolean {
            // 1. ID一致
            val isIdSame = oldItem.id == newItem.id
            // 2. 类型一致
            val isTypeSame = oldItem.type == newItem.type
            return isIdSame && isTypeSame
        }

        /**
         * Builds the flags read by the three-argument onBindViewHolder, repeating the checks in
         * areContentsTheSame. For a stock card whose list changed but whose map did not, the
         * bundle holds only stock_update=true. For a message card, a change in either uid or text
         * sets msg_update=true. Other types, or a null content on either side, return null, and
         * RecyclerView then does a full rebind.
         */
        override fun getChangePayload(oldItem: HomePageContentData, newItem: HomePageContentData): Any? {
            val oc = oldItem.content
            val nc = newItem.content

            if (oc != null && nc != null) {
                val bundle = Bundle()

                when (oldItem.type) {
                    "7" -> { // 股票更新
                        val isListSame = oc.stockListItems == nc.stockListItems
                        val isMapSame = oc.stockLineMap == nc.stockLineMap
                        // The two flags are independent, so updateStock can refresh the list, the
                        // chart map, or both.
                        if (!isListSame) bundle.putBoolean("stock_update", true)
                        if (!isMapSame) bundle.putBoolean("line_update", true)
                    }

                    "3" -> { // 消息更新
                        val isUidSame = oc.from_uid == nc.from_uid
                        val isContSame = oc.content == nc.content
                        if (!isUidSame || !isContSame) bundle.putBoolean("msg_update", true)
                    }

                    else -> {
                        // 其他类型无法解析 Payload，返回 null 走全量刷新逻辑
                        return null
                    }
                }

                // 只有当 bundle 里确实有变化标记时，才返回它
                return if (bundle.isEmpty) null else bundle
            }
            // Reached when either content is null, which leads to a full rebind.
            return null
        }
    }) {
    // Bound to the application instead of the Activity, so image loads started here follow the
    // application's lifecycle.
    private val glideRequests: RequestManager = Glide.with(MyApplication.instance)

    // View-type ids returned by getItemViewType and matched in onCreateViewHolder. Each one equals
    // the number in its server type string; TYPE_UNKNOWN selects FallbackHolder.
    private val TYPE_UNKNOWN = -1
    private val TYPE_BANNER = 1
    private val TYPE_GRID = 2
    private val TYPE_MESSAGE = 3
    private val TYPE_ARTICLE = 4
    private val TYPE_HORIZONTAL = 5
    private val TYPE_TOPIC = 6
    private val TYPE_STOCK = 7
    private val TYPE_NOTICE = 8
    // Banner height in pixels, shared by every banner bind. A value of 0 means not yet measured;
    // setupBanner fills it from the display width.
    var bannerHeight = 0f

    // Rebuilds the banner card on every bind. The container is cleared first so a recycled holder
    // never shows an earlier banner. A fresh card_banner view is then inflated and filled only
    // when the item's list is non-empty, so an empty list leaves the container empty.
    private fun bindBanner(holder: BannerHolder, item: HomePageContentData) {
        val list = item.content?.list
        holder.binding.container.removeAllViews()
        if (!ListUtils.isEmpty(list)) {

            val inflater = LayoutInflater.from(holder.itemView.context)
            val view = inflater.inflate(
                LayoutResources.card_banner, holder.binding.container, false
            )
            val llBanner: LinearLayout = view as LinearLayout
            val bannerPager: Banner? = llBanner.findViewById(ViewIds.card_center_pager)
            setupBanner(bannerPager, list)

            // Adds a 10dp gap above the banner; every other side is set to 0.
            llBanner.setPadding(
                CommonUtils.dipToPx(context, 0f),
                CommonUtils.dipToPx(context, 10f),
                CommonUtils.dipToPx(context, 0f),
                CommonUtils.dipToPx(context, 0f)
            )
            holder.binding.container.addView(llBanner)
        }
    }

    // A new GridAdapter is created on each bind instead of reusing one, so the grid shows exactly
    // this item's list.
    private fun bindGrid(holder: GridHolder, item: HomePageContentData) {
        val adapter = GridAdapter(
            holder.binding.root.context, item.content?.list
        )
        holder.binding.grid.adapter = adapter
        ShapeUtils.setRoundBackground(holder.binding.grid, ColorIds.color_window, 10f)
    }

    // Full bind of a message card; payload updates go through MessageHolder.updateMessage instead.
    private fun bindMessage(holder: MessageHolder, item: HomePageContentData) {
        ShapeUtils.setRoundBackground(holder.binding.linear, ColorIds.color_window, 10f)
        ShapeUtils.setRoundBackground(holder.binding.title, ColorIds.color_n5, 4f)
        holder.binding.content.text = item.content?.content
        // A marquee-ellipsized TextView scrolls only while it is selected, so this is set again
        // after the text changes.
        holder.binding.content.isSelected = true
        holder.binding.linear.setOnClickListener { v: View? ->
            onPrivateMessageClick(
                item, v
            )
        }
    }

    // Its updateMessage is the partial-update path, taken when getChangePayload set msg_update.
    class MessageHolder(val binding: CardMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        // 处理局部更新的具体逻辑
        fun updateMessage(newItemData: HomePageContentData, payloadBundle: Bundle) {
            val newContent = newItemData.content
            // A null content keeps the text that is already shown.
            if (newContent == null) return

            // 更新消息内容
            if (payloadBundle.containsKey("msg_update")) {
                binding.content.text = newContent.content
                binding.content.isSelected = true
                // The listener is replaced so a tap reports the new item rather than the one
                // captured at the last full bind.
                binding.linear.setOnClickListener { v: View? ->
                    HomePageAdapter.onPrivateMessageClick(newItemData, v)
                }
            }
        }
    }

    // Rebuilds the flipper's children from the item's list on each bind, one row per entry with an
    // icon, a type name and a title. With more than one entry the flipper turns every 3000 ms, and
    // with exactly one it stops. An empty list adds no children and leaves the flipping state
    // unchanged.
    private fun bindNotice(holder: NoticeHolder, item: HomePageContentData) {
        holder.binding.flipper.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val list = item.content?.list
        if (!ListUtils.isEmpty(list)) {
            for (data in list!!) {
                val view = inflater.inflate(
                    LayoutResources.main_notice_flipper_item, holder.binding.flipper, false
                )
                val imageView: ImageView = view.findViewById(ViewIds.flipper_image)
                val textView1: TextView = view.findViewById(ViewIds.flipper_text)
                val textView2: TextView = view.findViewById(ViewIds.flipper_text2)
                glideRequests.load(data.type_image).into(imageView)
                textView1.text = data.type_name
                textView2.text = data.title
                // Each row's listener captures its own entry, so a tap reports that row's url and
                // title.
                view.setOnClickListener { v: View? ->
                    onNoticeClick(
                        data, v
                    )
                }
                holder.binding.flipper.addView(view)
            }
            // 多条消息时设置自动翻页
            if (item.content?.list?.size!! > 1) {
                // Sets the 3000 ms page interval. isAutoStart also makes the ViewFlipper start
                // flipping again when it is reattached to a window.
                holder.binding.flipper.flipInterval = 3000
                holder.binding.flipper.isAutoStart = true
                holder.binding.flipper.startFlipping()
            } else {
                holder.binding.flipper.stopFlipping()
            }
        }
    }

    class NoticeHolder(val binding: CardNoticeBinding) : RecyclerView.ViewHolder(binding.root)

    // Full bind of a stock card: the header text and more-link, then the child StockAdapter gets
    // the list and the line map. Null fields become empty collections, so the child list is
    // cleared rather than keeping old rows.
    private fun bindStock(holder: StockHolder, item: HomePageContentData) {
        holder.binding.title.text = item.content?.title
        holder.binding.rightTitle.text = item.content?.right_title
        holder.binding.rightTitle.setOnClickListener { v: View? ->
            onGlamourMoreClick(item, v)
        }
        ShapeUtils.setRoundBackground(holder.binding.mainLinear, ColorIds.color_window, 10f)

        val adapterStockList = holder.stockAdapter
        adapterStockList.submitList(item.content?.stockListItems ?: listOf())
        adapterStockList.setStockLineMap(item.content?.stockLineMap ?: HashMap())
    }

    // Owns one StockAdapter for the holder's lifetime; the recycler is set up once in init, so
    // binds only push data.
    class StockHolder(val binding: CardStockBinding) : RecyclerView.ViewHolder(binding.root) {
        val stockAdapter = StockAdapter(binding.root.context)

        init {
            binding.recycler.apply {
                // Turning off item animations stops frequent quote updates from playing change
                // animations on each row.
                itemAnimator = null
                layoutManager = LinearLayoutManager(binding.root.context)
                // With nested scrolling off, the inner list does not take scroll gestures of its
                // own inside the outer feed.
                isNestedScrollingEnabled = false
                adapter = stockAdapter
            }
        }

        // 处理局部更新的具体逻辑
        fun updateStock(newItemData: HomePageContentData, payloadBundle: Bundle) {
            // Partial refresh of a stock card, driven by the flags from getChangePayload. The
            // header is always rewritten, and the list and map only when flagged.
            val newContent = newItemData.content ?: return

            // 更新标题 (标题通常不动，但为了保险)
            binding.title.text = newItemData.content?.title
            binding.rightTitle.text = newItemData.content?.right_title
            binding.rightTitle.setOnClickListener { v: View? ->
                onGlamourMoreClick(newItemData, v)
            }

            // 更新股票列表（提交列表副本）
            if (payloadBundle.containsKey("stock_update")) {
                // toList() gives ListAdapter a separate list instance, because AsyncListDiffer
                // skips a submit whose list is the same instance as the current one.
                stockAdapter.submitList(newContent.stockListItems?.toList() ?: listOf())
            }

            // 更新图表缓存
            if (payloadBundle.containsKey("line_update")) {
                // A null map becomes an empty one, which clears the chart data.
                stockAdapter.setStockLineMap(newContent.stockLineMap ?: HashMap())
            }
        }

        companion object {
            /**
             * Inside StockHolder, calls to onGlamourMoreClick resolve to this companion rather
             * than the adapter's. It opens right_title_url and reports
             * roc_index_click_glamour_more. A blank url or a too-fast repeat tap does nothing.
             */
            fun onGlamourMoreClick(data: HomePageContentData, view: View?) {
                val url = data.content?.right_title_url
                if (!TextUtils.isEmpty(url) && !CommonUtils.isFastClick()) {
                    val context = MyApplication.instance
                    Navigator.openUrl(url, context)
                    val urlData = CommonUtils.buildPageStatUrl(
                        SessionManager.get(context).getUid(),
                        "roc_index_click_glamour_more"
                    )
                    context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                        .subscribe(StockGlamourObserver())
                }
            }
        }

        /**
         * Subscriber for the statistics request; it ignores every result, error and completion.
         */
        class StockGlamourObserver : BaseObserver<ResponseBody>() {
            override fun onNext(baseResult: ResponseBody) {}
            override fun onError(throwable: Throwable) {}
            override fun onComplete() {}
        }
    }

    // Full bind of an article card. A non-empty tagBgColor paints the tag's rounded background.
    // tagFontColor goes through Color.parseColor, and the IllegalArgumentException it throws on a
    // bad string is swallowed, so the tag keeps its current text color.
    private fun bindArticle(holder: ArticleHolder, item: HomePageContentData) {
        holder.binding.title.text = item.content?.title
        holder.binding.rightTitle.text = item.content?.right_title
        holder.binding.rightTitle.setOnClickListener { v: View? ->
            onArticleTopClick(item, v)
        }
        ShapeUtils.setRoundBackground(holder.binding.mainLinear, ColorIds.color_window, 10f)
        holder.binding.tagTitle.text = item.content?.tag_title
        if (!TextUtils.isEmpty(item.tagBgColor)) {
            ShapeUtils.setRoundBackgroundColor(holder.binding.tagTitle, item.tagBgColor!!, 4f)
        }
        if (!TextUtils.isEmpty(item.tagFontColor)) {
            try {
                holder.binding.tagTitle.setTextColor(Color.parseColor(item.tagFontColor))
            } catch (ignore: Exception) {
            }
        }
        holder.binding.subTitle.text = item.content?.sub_title

        val articleAdapter = holder.articleAdapter
        if (articleAdapter.gradientStart != item.gradientStart) {
            articleAdapter.gradientStart = item.gradientStart
        }
        if (articleAdapter.gradientEnd != item.gradientEnd) {
            articleAdapter.gradientEnd = item.gradientEnd
        }
        articleAdapter.setArticleName(item.content?.title)
        articleAdapter.submitList(item.content?.list)
    }

    // Holds one HomePageContentAdapter for the holder's lifetime. The spacing decoration is added
    // in init, so it is attached only once even though the holder is rebound many times.
    class ArticleHolder(val binding: CardArticleBinding) : RecyclerView.ViewHolder(binding.root) {
        val articleAdapter = HomePageContentAdapter(binding.root.context, "")

        init {
            binding.recycler.apply {
                layoutManager = LinearLayoutManager(binding.root.context)
                isNestedScrollingEnabled = false
                addItemDecoration(
                    SpacingItemDecoration(
                        binding.root.context.resources.getDimensionPixelSize(R.dimen.margin_home_item_top2)
                    )
                )
                adapter = articleAdapter
            }
        }
    }

    // Follows the same steps as bindArticle for a horizontal strip: header and background first,
    // then the item background color and title are set on the child adapter before its list is
    // submitted.
    private fun bindHorizontal(holder: HorizontalHolder, item: HomePageContentData) {
        holder.binding.title.text = item.content?.title
        holder.binding.rightTitle.text = item.content?.right_title
        holder.binding.rightTitle.setOnClickListener { v: View? ->
            onArticle2TopClick(item, v)
        }
        ShapeUtils.setRoundBackground(holder.binding.mianLayout, ColorIds.color_window, 10f)

        val horizontalAdapter = holder.horizontalAdapter
        if (horizontalAdapter.itemBgColor != item.itemBgColor) {
            horizontalAdapter.itemBgColor = item.itemBgColor
        }
        horizontalAdapter.setTitle(item.content?.title)
        horizontalAdapter.submitList(item.content?.list)
    }

    // Set up once in init with a horizontal LinearLayoutManager; unlike the vertical child lists,
    // nested scrolling is left enabled here.
    class HorizontalHolder(val binding: CardHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        val horizontalAdapter = HorizontalAdapter(binding.root.context, null, "")

        init {
            binding.recycler.apply {
                val layoutManager = LinearLayoutManager(binding.root.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                this.layoutManager = layoutManager
                addItemDecoration(
                    SpacingItemDecoration(
                        binding.root.context.getResources()
                            .getDimensionPixelSize(R.dimen.margin_home_item_top2), 0
                    )
                )
                adapter = horizontalAdapter
            }
        }
    }

    // Topic cards have a title but no more-link; the child adapter gets the title and then the
    // list.
    private fun bindTopic(holder: TopicHolder, item: HomePageContentData) {
        holder.binding.title.text = item.content?.title
        ShapeUtils.setRoundBackground(holder.binding.mianLayout, ColorIds.color_window, 10f)
        holder.topicAdapter.setTitle(item.content?.title)
        holder.topicAdapter.submitList(item.content?.list)
    }

    class TopicHolder(val binding: CardTopicBinding) : RecyclerView.ViewHolder(binding.root) {
        val topicAdapter = TopicAdapter(binding.root.context, "")

        init {
            binding.recycler.apply {
                layoutManager = LinearLayoutManager(
                    binding.root.context
                )
                isNestedScrollingEnabled = false
                adapter = topicAdapter
            }
        }
    }

    // Sets up the banner widget for a list of items, and does nothing for a null banner view or an
    // empty list. On the first call the height is measured in a global layout listener that
    // removes itself after it runs; later calls reuse bannerHeight directly. Each page view is
    // inflated per item, and its image is loaded into BannerImageTarget, which can resize the
    // banner to the image's aspect ratio.
    private fun setupBanner(bannerPager: Banner?, dataEntity: List<HomePageContentItem>?) {
        val banner = bannerPager ?: return
        // 添加数据源
        if (!ListUtils.isEmpty(dataEntity)) {
            // Resumes autoplay only for a banner that was prepared earlier and is now stopped.
            if (banner.isPrepare && !banner.isStart) {
                banner.startAutoPlay()
            }
            // 轮播区域高度只需计算一次
            if (bannerHeight == 0f) { // 轮播区域高度异步设置
                // 注册一个监听者
                banner.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    // Runs after layout. Only a BaseActivity context supplies the windowManager
                    // used to get the width, so with any other context bannerHeight stays 0 and
                    // the listener stays registered.
                    @SuppressLint("NewApi")
                    override fun onGlobalLayout() {
                        if (context is BaseActivity) {
                            val baseActivity = context as BaseActivity
                            val defaultDisplay = baseActivity.windowManager.defaultDisplay
                            val width = (defaultDisplay.width
                                    - CommonUtils.dipToPx(context, 30f))
                            // Example: a 1080px-wide display where 30dp is 90px gives (1080 − 90)
                            // × 0.2899 ≈ 287px.
                            bannerHeight = width * 0.2899f
                            // 不再回调这个视图观察者
                            banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // 设置高度
                            banner.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                bannerHeight.toInt()
                            )
                        }
                    }
                })
            } else {
                // 设置高度
                banner.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        bannerHeight.toInt()
                    )
            }

            // Pages are rebuilt from dataEntity every time setupBanner runs, and start() is called
            // only after autoplay and the pages are set.
            banner.setAutoPlay(true).setPages(dataEntity, object :
                BannerViewHolder<HomePageContentItem> {
                override fun createView(
                    context: Context,
                    position: Int,
                    data: HomePageContentItem
                ): View {
                    // Inflated with a null parent, so layout params from the XML root are not
                    // applied.
                    val view = LayoutInflater.from(
                        context
                    ).inflate(LayoutResources.bargain_title_item, null)
                    val imageView: ImageView = view.findViewById(ViewIds.bargain_image)
                    imageView.setOnClickListener { v: View? ->
                        onBannerItemClick(
                            data, v
                        )
                    }
                    // An empty image_url skips loading, so no bitmap is loaded into that page's
                    // ImageView.
                    if (!TextUtils.isEmpty(data.image_url)) {
                        // Loaded as a Bitmap so BannerImageTarget can read the pixel size. The
                        // same drawable serves as the placeholder while loading and on failure.
                        glideRequests.asBitmap().load(data.image_url)
                            .placeholder(DrawableIds.adv_place)
                            .transform(GlideRoundTransform(10))
                            .error(DrawableIds.adv_place)
                            .into(BannerImageTarget(imageView, banner))
                    }
                    return view
                }
            }).start()
        }
    }

    /**
     * 类型校准
     */
    override fun getItemViewType(position: Int): Int {
        // ListAdapter 内部用 DiffUtil 维护数据，所以可以像 List 一样用 getItem(position) 直接拿对象
        val data = getItem(position)
        // Any type string not listed below, including null, stays TYPE_UNKNOWN and gets
        // FallbackHolder.
        var type = TYPE_UNKNOWN
        when (data.type) {
            "1" -> {
                type = TYPE_BANNER
            }

            "2" -> {
                type = TYPE_GRID
            }

            "3" -> {
                type = TYPE_MESSAGE
            }

            "4" -> {
                type = TYPE_ARTICLE
            }

            "5" -> {
                type = TYPE_HORIZONTAL
            }

            "6" -> {
                type = TYPE_TOPIC
            }

            "7" -> {
                type = TYPE_STOCK
            }

            "8" -> {
                type = TYPE_NOTICE
            }
        }

        return type
    }

    // Full bind path, reached directly or through super from the payload overload. The holder's
    // class, chosen in onCreateViewHolder from the view type, selects the bind method.
    // FallbackHolder matches no branch and is left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ListAdapter 内部用 DiffUtil 维护数据，所以可以像 List 一样用 getItem(position) 直接拿对象
        val data = getItem(position) ?: return

        if (holder is BannerHolder) {
            bindBanner(holder, data)
        } else if (holder is GridHolder) {
            bindGrid(holder, data)
        } else if (holder is MessageHolder) {
            bindMessage(holder, data)
        } else if (holder is ArticleHolder) {
            bindArticle(holder, data)
        } else if (holder is HorizontalHolder) {
            bindHorizontal(holder, data)
        } else if (holder is TopicHolder) {
            bindTopic(holder, data)
        } else if (holder is StockHolder) {
            bindStock(holder, data)
        } else if (holder is NoticeHolder) {
            bindNotice(holder, data)
        }
    }

    // Partial bind that receives the payloads DiffUtil produced. Only the first Bundle among them
    // is read, and only stock and message holders act on it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isEmpty()) {
            // 1. 全量刷新
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 2. 局部刷新
            val first = payloads.filterIsInstance<Bundle>()
            val bundle = first.firstOrNull()
            // Payloads that hold no Bundle, or only an empty one, fall back to a full bind.
            if (bundle == null || bundle.isEmpty) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
            val data = getItem(position) ?: return

            if (holder is StockHolder) {
                holder.updateStock(data, bundle)
            } else if (holder is MessageHolder) {
                holder.updateMessage(data, bundle)
            } else {
                // 对于不支持局部更新的类型，回退到全量绑定
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Generate view-binding Holder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Each view type inflates its own binding with attachToRoot false, as RecyclerView adds
        // the view itself. Any unmatched id, including TYPE_UNKNOWN, gets FallbackHolder.
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_BANNER) {
            val binding = CardBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = BannerHolder(binding)
        } else if (viewType == TYPE_GRID) {
            val binding = CardGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = GridHolder(binding)
        } else if (viewType == TYPE_MESSAGE) {
            val binding = CardMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = MessageHolder(binding)
        } else if (viewType == TYPE_ARTICLE) {
            val binding = CardArticleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = ArticleHolder(binding)
        } else if (viewType == TYPE_HORIZONTAL) {
            val binding = CardHorizontalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = HorizontalHolder(binding)
        } else if (viewType == TYPE_TOPIC) {
            val binding = CardTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = TopicHolder(binding)
        } else if (viewType == TYPE_STOCK) {
            val binding = CardStockBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = StockHolder(binding)
        } else if (viewType == TYPE_NOTICE) {
            val binding = CardNoticeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = NoticeHolder(binding)
        } else {
            val binding = CardFallbackBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = FallbackHolder(binding)
        }
        return holder
    }

    // Also clears isAutoStart so a recycled flipper does not restart when reattached; bindNotice
    // sets both values again for lists with more than one entry.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Notice 卡片被回收时，停止自动翻页
        if (holder is NoticeHolder) {
            holder.binding.flipper.stopFlipping()
            holder.binding.flipper.isAutoStart = false
        }
    }

    class GridHolder(val binding: CardGridBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    class BannerHolder(val binding: CardBannerBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    // Holder for unknown types; onBindViewHolder never binds it, so it shows the layout exactly as
    // inflated.
    class FallbackHolder(val binding: CardFallbackBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    // region -----------------点击事件------------------------------------

    class PrivateMessageObserver : BaseObserver<ResponseBody>() {
        /**
         * These subscribers ignore every callback, so each click report is fire-and-forget and its
         * outcome never reaches the UI.
         */
        override fun onNext(baseResult: ResponseBody) {}
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }

    class NoticeObserver : BaseObserver<ResponseBody>() {
        override fun onNext(baseResult: ResponseBody) {}
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }

    class GlamourMoreObserver : BaseObserver<ResponseBody>() {
        override fun onNext(baseResult: ResponseBody) {}
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }

    class ArticleTopObserver : BaseObserver<ResponseBody>() {
        override fun onNext(baseResult: ResponseBody) {}
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }

    class Article2TopObserver : BaseObserver<ResponseBody>() {
        override fun onNext(baseResult: ResponseBody) {}
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }

    class BannerClickObserver : BaseObserver<ResponseBody>() {
        override fun onNext(baseResult: ResponseBody) {}
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }

    companion object {
        /**
         * Unlike the other handlers this one opens no URL: it calls Navigator.trackClick and
         * reports the message's content id. A too-fast repeat tap is dropped.
         */
        fun onPrivateMessageClick(data: HomePageContentData, view: View?) {
            if (!CommonUtils.isFastClick()) {
                Navigator.trackClick()
                val context = MyApplication.instance
                // 发送一级指标
                val ext = JSONObject()
                // If content or its id is null, org.json's put removes the key, so ext serialises
                // as {}.
                ext.put("msg_id", data.content?.id)
                val urlData = CommonUtils.buildPageStatUrlWithData(
                    SessionManager.get(context).getUid(),
                    "roc_index_click_private_message",
                    ext.toString()
                )
                context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                    .subscribe(PrivateMessageObserver())
            }
        }

        /**
         * Opens the entry's url and reports its title. Nothing happens when the url is empty or
         * the tap follows the previous one too quickly.
         */
        fun onNoticeClick(data: HomePageContentItem, view: View?) {
            if (!TextUtils.isEmpty(data.url) && !CommonUtils.isFastClick()) {
                val context = MyApplication.instance
                // 跳转到对应的URL
                Navigator.openUrl(data.url, context)
                // 发送一级指标
                val ext = JSONObject()
                ext.put("title", data.title)
                val urlData = CommonUtils.buildPageStatUrlWithData(
                    SessionManager.get(context).getUid(),
                    "roc_index_click_msg_notice",
                    ext.toString()
                )
                context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                    .subscribe(NoticeObserver())
            }
        }

        /**
         * Used by bindStock for the more-link. It opens right_title_url first and then reports the
         * click.
         */
        fun onGlamourMoreClick(data: HomePageContentData, view: View?) {
            val url = data.content?.right_title_url
            if (!TextUtils.isEmpty(url) && !CommonUtils.isFastClick()) {
                val context = MyApplication.instance
                // 跳转到对应的URL
                Navigator.openUrl(url, context)
                // 发送一级指标
                val urlData = CommonUtils.buildPageStatUrl(
                    SessionManager.get(context).getUid(),
                    "roc_index_click_glamour_more"
                )
                context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                    .subscribe(GlamourMoreObserver())
            }
        }

        /**
         * Reports first and opens the URL afterwards, unlike most handlers here. The payload
         * carries the link text as title and the card title as article_name.
         */
        fun onArticleTopClick(data: HomePageContentData, view: View?) {
            val url = data.content?.right_title_url
            if (!TextUtils.isEmpty(url) && !CommonUtils.isFastClick()) {
                val context = MyApplication.instance
                // 发送一级指标
                val ext = JSONObject()
                ext.put("title", data.content?.right_title)
                ext.put("article_name", data.content?.title)
                val urlData = CommonUtils.buildPageStatUrlWithData(
                    SessionManager.get(context).getUid(),
                    "roc_index_click_article1_top",
                    ext.toString()
                )
                context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                    .subscribe(ArticleTopObserver())
                // 跳转到对应的URL
                Navigator.openUrl(url, context)
            }
        }

        /**
         * Sends the same payload as onArticleTopClick under a different event name, with
         * navigation done before reporting.
         */
        fun onArticle2TopClick(data: HomePageContentData, view: View?) {
            val url = data.content?.right_title_url
            if (!TextUtils.isEmpty(url) && !CommonUtils.isFastClick()) {
                val context = MyApplication.instance
                // 跳转到对应的URL
                Navigator.openUrl(url, context)
                // 发送一级指标
                val ext = JSONObject()
                ext.put("title", data.content?.right_title)
                ext.put("article_name", data.content?.title)
                val urlData = CommonUtils.buildPageStatUrlWithData(
                    SessionManager.get(context).getUid(),
                    "roc_index_click_article2_top",
                    ext.toString()
                )
                context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                    .subscribe(Article2TopObserver())
            }
        }

        /**
         * Banner taps have no empty-url or fast-click check, so every tap opens data.url and
         * reports the image url.
         */
        fun onBannerItemClick(data: HomePageContentItem, view: View?) {
            val context = MyApplication.instance
            // 跳转到对应的URL
            Navigator.openUrl(data.url, context)
            // 发送一级指标
            val ext = JSONObject()
            ext.put("image_url", data.image_url)
            val urlData = CommonUtils.buildPageStatUrlWithData(
                SessionManager.get(context).getUid(),
                "roc_index_click_activity_banner",
                ext.toString()
            )
            context.bankApi.sendStatistics(urlData!!).compose(RxSchedulers.io())
                .subscribe(BannerClickObserver())
        }
    }

    // endregion
    // region ------------------specific interior used class----------------
    class BannerImageTarget(
        private val imageView: ImageView, private val banner: Banner
    ) : ImageTarget<Bitmap>(
        imageView
    ) {
        /**
         * Resizes the banner to the image's aspect ratio. For example, a 750×300 image in a
         * 1000px-wide banner gives a ratio of 0.4 and a height of 400px, which replaces the height
         * set in setupBanner. A null bitmap changes nothing.
         */
        override fun onResourceReady(resource: Bitmap?) {
            if (resource != null) {
                // 按图片比例计算 Banner 高度
                val ratio = resource.height.toFloat() / resource.width
                val newHeight = (ratio * banner.width).toInt()
                val layoutParams = banner.layoutParams
                // Params change only when the height differs, and the change is applied in a
                // posted runnable that runs after the current layout or draw pass.
                if (layoutParams.height != newHeight) {
                    banner.post {
                        layoutParams.height = newHeight
                        banner.layoutParams = layoutParams
                    }
                }
                imageView.setImageBitmap(resource)
            }
        }
    }

    // endregion
}
