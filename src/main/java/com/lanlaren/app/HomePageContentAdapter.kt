/*
 * Lists home page content items as rows of a dotted timeline in a RecyclerView, and list changes
 * are diffed by HomePageContentDiffCallback. onBindViewHolder tells each holder whether its row is
 * first or last, which hides the dashed line above the first row and the one below the last row. A
 * tap on a row opens the item's url and sends a click statistic with the item title and the
 * adapter's current articleName. The gradient fields are read when a row is bound, but articleName
 * is read at tap time.
 */
package com.lanlaren.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.model.HomePageContentItem
import okhttp3.ResponseBody
import org.json.JSONObject
import unnamed.CommonUtils
import unnamed.HomePageContentDiffCallback
import unnamed.Navigator
import unnamed.BaseObserver
import unnamed.RxSchedulers
import unnamed.SessionManager

class HomePageContentAdapter(private val context: Context, articleName: String?) :
    ListAdapter<HomePageContentItem, HomePageContentAdapter.DotTextViewHolder>(
        HomePageContentDiffCallback()
    ) {
    /**
     * Kept mutable so every later tap reports the most recently set name, even on rows bound
     * before the change.
     */
    private var articleName: String? = articleName

    /** The rows' background runs from gradientStart to gradientEnd ("#RRGGBB") when both are set. */
    var gradientStart: String? = null
    var gradientEnd: String? = null

    fun getArticleName(): String? {
        return articleName
    }

    fun setArticleName(articleName: String?) {
        // Only the field changes and no row is rebound, since in this adapter the name is used
        // only when a click is logged.
        if (this.articleName != articleName) {
            this.articleName = articleName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotTextViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dot_text_layout, parent, false)
        return DotTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: DotTextViewHolder, position: Int) {
        val item: HomePageContentItem = getItem(position)
        val isFirst: Boolean = position == 0
        // With three items, position 0 is first and position 2 is last; a single item is both, so
        // both of its dashed lines are hidden.
        val isLast: Boolean = position == itemCount - 1
        holder.bind(item, isFirst, isLast)
    }

    inner class DotTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.item_text)
        private val dashedLineUp: View = itemView.findViewById(R.id.item_dashed_line_up)
        private val dashedLineDown: View = itemView.findViewById(R.id.item_dashed_line_down)
        fun bind(item: HomePageContentItem, isFirst: Boolean, isLast: Boolean) {
            titleView.text = item.title
            try {
                // A null or empty color clears the background. A color that Color.parseColor
                // rejects throws IllegalArgumentException, which is caught, so the assignment is
                // skipped and the row keeps its current background.
                itemView.background = if (gradientStart.isNullOrEmpty() || gradientEnd.isNullOrEmpty()) null else
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(gradientStart), Color.parseColor(gradientEnd)))
            } catch (ignore: IllegalArgumentException) {
            }
            // INVISIBLE rather than GONE keeps the space the line takes in the layout.
            dashedLineUp.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
            dashedLineDown.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            // The listener is set again on every bind, so a recycled view opens the item it now
            // shows.
            itemView.setOnClickListener { view -> onItemClick(item, view) }
        }

        private fun onItemClick(item: HomePageContentItem, view: View) {
            try {
                // When isFastClick() returns true the tap is dropped, with no navigation and no
                // statistic.
                if (!CommonUtils.isFastClick()) {
                    //点击后跳转到对应的url。
                    val application = MyApplication.instance
                    Navigator.openUrl(item.url, application)
                    //并记录日志。
                    val jsonObject = JSONObject()
                    jsonObject.put("title", item.title)
                    // With a null articleName, JSONObject.put removes the key, so the payload
                    // holds only the title.
                    jsonObject.put("article_name", articleName)
                    //添加日志统计
                    application.bankApi
                        .sendStatistics(
                            CommonUtils.buildPageStatUrlWithData(
                                SessionManager.get(application)
                                    .getUid(),
                                "roc_index_click_article3",
                                jsonObject.toString()
                            )
                        )
                        .compose(RxSchedulers.io())
                        .subscribe(ClickLogSubscriber())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Every callback is empty: the click statistic is sent without looking at its answer or error,
     * and the adapter keeps no handle to the subscription.
     */
    internal class ClickLogSubscriber : BaseObserver<ResponseBody?>() {
        override fun onNext(baseResult: ResponseBody?) {
        }

        override fun onComplete() {
        }

        override fun onError(t: Throwable?) {
        }
    }
}
