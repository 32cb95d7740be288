/*
 * Shows one pending remote-verification request, identified by the router-supplied id, and lets
 * the user answer it. After checking that the id is not empty, it loads the detail. showDetail
 * hides empty title, content and time fields, renders the content as HTML whose links open through
 * Navigator, and rebuilds one button per option. A button tap submits that option's action, and
 * every submit result triggers a fresh load so the screen shows the server's latest state. Loading
 * and retry run through a loading wrapper placed over flLoadingTarget.
 */
package com.lanlaren.app.ui.card

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.card.OobDetailsResult
import com.lanlaren.app.widget.loading.LoadingManager
import unnamed.CommonUtils
import unnamed.HiTrustBinding
import unnamed.ListUtils
import unnamed.LayoutResources
import unnamed.Navigator
import unnamed.OobRemoteVerifyPresenter
import unnamed.OobRemoteVerifyView
import unnamed.ViewIds
import unnamed.viewBinding

@Route(path = "/app/double_check_page")
class OOBRemoteVerifyActivity : BasePresenterActivity<OobRemoteVerifyPresenter>(), OobRemoteVerifyView {

    private val bindingDelegate = viewBinding(HiTrustBinding::inflate)
    val binding by bindingDelegate
    @Autowired(name = "id")
    @JvmField
    var requestId = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an id there is nothing to load, so the screen closes and returns before any view
        // is wired.
        if (TextUtils.isEmpty(requestId)) {
            finish()
            return
        }
        // Asks the content TextView to turn plain web addresses in its text into links.
        binding.content.autoLinkMask = Linkify.WEB_URLS
        findViewById<View>(ViewIds.btn_left).setOnClickListener {
            finish()
        }
        presenter.loadDetail(requestId)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun showDetail(t: OobDetailsResult?) {
        t?.data?.detail?.let {
            if (TextUtils.isEmpty(it.title)) {
                binding.title.visibility = (View.GONE)
            } else {
                binding.title.visibility = (View.VISIBLE)
            }
            // The text is assigned even when the view is hidden, so a later response clears stale
            // values.
            binding.title.text = it.title
            if (TextUtils.isEmpty(it.content)) {
                binding.content.visibility = (View.GONE)
            } else {
                binding.content.visibility = (View.VISIBLE)
            }
            if (TextUtils.isEmpty(it.time)) {
                binding.time.visibility = (View.GONE)
            } else {
                binding.time.visibility = (View.VISIBLE)
            }
            binding.time.text = it.time
            // Sets the content text through setHtmlContent, which also installs the link movement
            // method.
            setHtmlContent(binding.content, it.content)
            // Cleared first because every reload calls showDetail again; without this, the
            // previous response's buttons would stay alongside the new ones.
            binding.buttons.removeAllViews()
            if (!ListUtils.isEmpty(it.options)) {
                for (button in it.options!!) {
                    val view = LayoutInflater.from(this).inflate(LayoutResources.oob_button, null)
                    val buttonView = view.findViewById<View>(ViewIds.button) as TextView
                    // A non-clickable option is shown disabled, so tapping it does not submit.
                    buttonView.isEnabled = button.clickable
                    buttonView.setOnClickListener {
                        // Captures this option's action; the reply arrives in onActionResult.
                        presenter.submitAction(requestId, button.action)
                    }
                    buttonView.text = button.text
                    binding.buttons.addView(view)
                }
            }
        }
    }

    override fun onActionResult(t: BaseResult?) {
        // Reloads whether the submit succeeded or failed, so the text and buttons always come from
        // the new server state.
        presenter.loadDetail(requestId)
    }

    override fun onRetry() {
        super.onRetry()
        // Retries loading the same request after a failed load.
        requestId?.let {
            presenter.loadDetail(it)
        }
    }

    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()) return
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        hideLoading()
    }

    override fun showLoadingView() {
        super.showLoadingView()
        showLoading()
    }

    override fun ensureLoadingDialog() {
        // Creates the loading wrapper only once. Its first listener shows the loading state and
        // retries the load; the second listener closes the screen.
        if (getLoadingDialog() == null) {
            setLoadingDialog(LoadingManager.getDefault().wrap(binding.flLoadingTarget, true).withListeners(
                    {
                        showLoading()
                        onRetry()
                    }, {
                finish()
            }))
        }
    }

    fun setHtmlContent(textview: TextView, content: String?) {
        // Null content becomes empty text.
        val htmlTxt = Html.fromHtml(content ?: "")
        val strBuilder = SpannableStringBuilder(htmlTxt)
        // Each anchor's URLSpan is replaced by a UrlClickSpan, so link taps open through Navigator
        // with this activity.
        strBuilder.getSpans(0, htmlTxt.length, URLSpan::class.java)?.forEach {
            replaceUrlSpan(strBuilder, it)
        }
        textview.text = strBuilder
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    fun replaceUrlSpan(strBuilder: SpannableStringBuilder, oldSpan: URLSpan?) {
        // Start, end and flags are read before removal. For example, "<a href='u'>here</a>" yields
        // a span over 0..4, and the new span reuses that range and those flags.
        val start = strBuilder.getSpanStart(oldSpan)
        val end = strBuilder.getSpanEnd(oldSpan)
        val flag = strBuilder.getSpanFlags(oldSpan)
        strBuilder.setSpan(UrlClickSpan(oldSpan, this), start, end, flag)
        strBuilder.removeSpan(oldSpan)
    }

    /**
     * Keeps the original span only for its url; when the span or its url is null, a tap does
     * nothing.
     */
    internal class UrlClickSpan(private val span: URLSpan?, private val activity: OOBRemoteVerifyActivity) : ClickableSpan() {
        override fun onClick(view: View) {
            span?.url?.let {
                Navigator.openUrl(it.toString(), activity)
            }
        }
    }

    companion object {
    }
}
