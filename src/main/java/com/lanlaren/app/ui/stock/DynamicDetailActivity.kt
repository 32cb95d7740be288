/*
 * Shows one dynamic item by asking the presenter for its detail by id and type. The title goes
 * into the title bar and the content into a WebView, wrapped in a styled HTML page. A failed load
 * shows the error view through the base class, and loadData, the retry path, sends the same
 * request again. Back button taps close the screen, but only after a fast-click check.
 */
package com.lanlaren.app.ui.stock

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.R
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityDynamicDetailBinding
import com.lanlaren.app.model.stock.DynamicDetailBean

import unnamed.CommonUtils
import unnamed.DynamicDetailPresenter
import unnamed.DynamicDetailView
import unnamed.viewBinding

@Route(path = "/app/dynamic_detail")
class DynamicDetailActivity : BasePresenterActivity<DynamicDetailPresenter>(),
    DynamicDetailView {

    val binding: ActivityDynamicDetailBinding by viewBinding(ActivityDynamicDetailBinding::inflate)

    /**
     * Route extra "dynamic_id"; an empty value closes the screen in onCreate before any view setup
     * or request.
     */
    @Autowired(name = "dynamic_id")
    @JvmField
    var dynamicId: String = ""

    /**
     * Route extra "dynamic_type", passed unchanged with the id on every request; it may be empty.
     */
    @Autowired(name = "dynamic_type")
    @JvmField
    var dynamicType: String = ""

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtils.isEmpty(dynamicId)) {
            finish()
            return
        }

        // WebView clicks reach onClick too, which only acts on the back button and otherwise
        // leaves them to the base class.
        binding.webView.setOnClickListener(this)
        binding.titleBar.titleDivider.visibility = View.GONE
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_right).visibility = View.GONE
        presenter.loadDetail(dynamicId, dynamicType)
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        showError()
    }

    override fun loadData() {
        super.loadData()
        presenter.loadDetail(dynamicId, dynamicType)
    }

    override fun showDetail(detailBean: DynamicDetailBean?) {
        // A null detail leaves the title and WebView as they were.
        detailBean?.let { detail ->
            binding.titleBar.titleText.text = detail.title

            // Pinch zoom is on while the on-screen zoom buttons stay hidden; the viewport meta
            // below also lets the user scale.
            val settings = binding.webView.getSettings()
            settings.setSupportZoom(true)
            settings.setBuiltInZoomControls(true)
            settings.setDisplayZoomControls(false)

            // The page sets its colors as CSS variables with darker values under
            // prefers-color-scheme: dark, limits tables and media to the screen width, and resets
            // container heights to auto. detail.content is placed as markup directly inside body.
            val htmlData =
                """<html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=yes">
                    <style>
                         :root {
                            --bg-color: #ffffff;
                            --text-color: #303F51;
                            --link-color: #0B72FD;
                            --border-color: #e1e1e1;
                            --th-bg: #f8f8f8;
                         }
                         @media (prefers-color-scheme: dark) {
                           :root {
                             --bg-color: #121212;
                             --text-color: #f2f2f7;
                             --link-color: #0B72FD;
                             --border-color: #3a3a3c;
                             --th-bg: #1c1c1e;
                           }
                         }

                         /* 最终修复：重置所有可能导致问题的容器的高度 */
                         html, body, div, .content-container, .svelte-1qo7sip {
                           height: auto !important;
                           min-height: 0 !important;
                         }

                         body {
                           font-family: -apple-system, HelveticaNeue, sans-serif;
                           font-size: 17px;
                           line-height: 1.6;
                           margin: 0;
                           padding: 15px;
                           background-color: var(--bg-color);
                           color: var(--text-color);
                           word-wrap: break-word;
                         }
                         h1 {
                           font-size: 22px;
                           font-weight: bold;
                           margin: 20px 0 10px 0;
                           line-height: 1.4;
                         }
                         h2 {
                           font-size: 19px;
                           font-weight: bold;
                           margin: 18px 0 10px 0;
                           line-height: 1.4;
                         }
                         h3 {
                           font-size: 17px;
                           font-weight: bold;
                           margin: 15px 0 8px 0;
                         }
                         a { color: var(--link-color); }
                         table {
                           width: 100% !important;
                           border-collapse: collapse;
                           border-spacing: 0;
                           margin: 10px 0;
                         }
                         th, td {
                           border: 1px solid var(--border-color);
                           padding: 8px 10px;
                           text-align: left;
                           word-break: break-word;
                         }
                         th {
                           background-color: var(--th-bg);
                           font-weight: 600;
                         }
                         img, video, iframe {
                           max-width: 100% !important;
                           height: auto;
                           display: block;
                           margin: 10px auto;
                         }
                    </style>
                </head>
            <body>${detail.content}</body></html>"""

            // With a null base URL, relative links and images in the content have no site to
            // resolve against; the UTF-8 encoding applies to the string built above.
            binding.webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
        }
    }

    override fun onClick(v: View?) {
        // The fast-click check runs before super.onClick, so a rejected tap reaches neither the
        // base handler nor the back button.
        if (CommonUtils.isFastClick()) {
            return
        }
        super.onClick(v)
        val id = v?.id
        if (id == R.id.btn_back) {
            finish()
        }
    }

    companion object
}
