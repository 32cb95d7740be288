/*
 * Base for every activity. Before the layout exists it applies the stored night mode, injects
 * ARouter fields and switches off decor fitting, so the content child is padded from window insets
 * by a listener that each setContentView variant installs. It registers with MyApplication for its
 * lifetime and registers the WeChat API only when wxEnabled was set before onCreate. Two loading
 * UIs exist: a full-screen overlay added to the content frame, and a LoadingManager holder made on
 * first use. Errors show as Crouton banners placed below topInset, which stays 0 until insets are
 * first dispatched.
 */
package com.lanlaren.app.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.MyApplication
import com.lanlaren.app.widget.loading.LoadingManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import de.keyboardsurfer.android.widget.crouton.Configuration
import de.keyboardsurfer.android.widget.crouton.Crouton

import java.util.Locale

import unnamed.AppInfo
import unnamed.AppPreferences
import unnamed.BaseView
import unnamed.ColorIds
import unnamed.CutoutUtils
import unnamed.LayoutResources
import unnamed.ListUtils
import unnamed.SessionManager
import unnamed.SessionStore
import unnamed.ViewIds

/**
 * 所有Activity基类
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, BaseView {
    /**
     * Null until onCreate fills it from SessionManager.
     */
    @JvmField
    var userStore: SessionStore? = null
    @JvmField
    var preferences: SharedPreferences? = null
    /**
     * Inflated by initLoadingView during onCreate and replaceable through setLoadingView. If it is
     * null, showLoadingView throws inside its try and shows nothing.
     */
    @JvmField
    var loadingView: View? = null
    @JvmField
    var loadingLayoutParams: FrameLayout.LayoutParams? = null
    /**
     * The decor's android.R.id.content frame, which hosts both the loading overlay and the default
     * banner.
     */
    @JvmField
    var contentFrame: FrameLayout? = null
    @JvmField
    var loadingDialog: LoadingManager.Holder? = null
    /**
     * Read only through isInsetsEnabled in applyWindowInsets. When true, child views also receive
     * the insets after this view is padded.
     */
    @JvmField
    var insetsEnabled: Boolean = false
    @JvmField
    var wxApi: IWXAPI? = null
    /**
     * Read once in onCreate, so a subclass must call setWxEnabled(true) before calling
     * super.onCreate.
     */
    @JvmField
    var wxEnabled: Boolean = false
    /**
     * Written by applyWindowInsets and used as the banner's top margin.
     */
    @JvmField
    var topInset: Int = 0
    @JvmField
    var bottomInset: Int = 0
    /**
     * The most recent banner. It is hidden in onStop and when tapped.
     */
    @JvmField
    var snackbar: Crouton? = null

    /** 是否处理顶部值 */
    @JvmField
    var applyTopInset: Boolean = true
    /** 是否处理底部值 */
    @JvmField
    var applyBottomInset: Boolean = true
    /** 是否处理左边值 */
    @JvmField
    var applyLeftInset: Boolean = true
    /** 是否处理右边值 */
    @JvmField
    var applyRightInset: Boolean = true

    /**
     * When this is 0, onCreate sets no layout and the subclass calls setContentView itself.
     */
    abstract val layoutResId: Int

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are read before super.onCreate so the night mode is in place before the
        // delegate sets up the activity. The default -1 is AppCompat's follow-system mode.
        preferences = AppPreferences.getPreferences()
        AppCompatDelegate.setDefaultNightMode(
            preferences!!.getInt("roc_theme_mode", -1)
        )
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        userStore = SessionManager.get(MyApplication.instance)
        // Content is drawn behind the system bars, so applyWindowInsets has to pad it.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        if (this.layoutResId != 0)
            // This goes through the overridden setContentView, which installs the insets listener.
            setContentView(layoutResId)

        // Looked up after the layout is set; the overlay and the banner attach here.
        this.contentFrame = this.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout?
        this.initLoadingView()
        val application = MyApplication.instance
        if (application != null) {
            application.addActivity(this)
        }
        if (this.wxEnabled) {
            this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            this.wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        }
    }


    public override fun onDestroy() {
        super.onDestroy()
        val application = MyApplication.instance
        if (application != null) {
            application.removeActivity(this)
        }
    }

    public override fun onStart() {
        super.onStart()
        MyApplication.instance.onActivityStarted(this)
    }

    public override fun onStop() {
        super.onStop()
        snackbar?.hide()
        MyApplication.instance.onActivityStopped(this)
    }


    /**
     * This runs before onCreate, so preferences may still be null and are loaded here. The context
     * handed to super is rebuilt with AppInfo's locale, so resources resolve in that language.
     */
    public override fun attachBaseContext(newBase: Context?) {
        if (preferences == null) {
            preferences = AppPreferences.getPreferences()
        }
        if (preferences != null) {
            super.attachBaseContext(wrapLocale(newBase))
        }
    }

    /**
     * Resolves the string resource, then shows it as a type 2 banner.
     */
    override fun showErrorMessage(msg: Int) {
        val string = resources.getString(msg)
        showErrorMessage(string)
    }

    open fun showErrorMessage(msg: String) {
        showErrorSnackbar(2, msg)
    }

    override fun showErrorSnackbar(type: Int, msg: String) {
        // Calls from other threads return silently without showing anything.
        if (!isMainThread) return

        // Cancelling queued banners first keeps only one on screen.
        Crouton.cancelAllCroutons()
        val layout = layoutInflater.inflate(LayoutResources.tsnackbar_view_errorlayout, null)
        // Type 1 uses color_n2 and type 2 uses color_n4. Any other type keeps the layout's own
        // background.
        if (type == 1) {
            layout.setBackgroundColor(resources.getColor(ColorIds.color_n2))
        } else if (type == 2) {
            layout.setBackgroundColor(resources.getColor(ColorIds.color_n4))
        }
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The banner sits below the status bar or cutout height last recorded by
        // applyWindowInsets.
        lp.topMargin = getTopInset()
        layout.layoutParams = lp
        applyDisplayCutout()
        val textView = layout.findViewById<View>(ViewIds.tsnackbar_view_error_content) as TextView
        textView.text = msg

        // Shown for 2300 ms inside the content frame.
        snackbar = Crouton.make(this, layout, contentFrame as ViewGroup)
            .setConfiguration(
                Configuration.Builder().setDuration(2300)
                    .build()
            )

        // Tapping the banner hides it early.
        layout.setOnClickListener { v -> onSnackbarClickDismiss(v) }

        snackbar?.show()
    }

    /**
     * This variant attaches to the given container instead of contentFrame and skips the extra
     * configuration passed to setConfiguration in the other overload.
     */
    fun showErrorSnackbar(type: Int, msg: String, viewGroup1: ViewGroup) {
        if (!isMainThread) return

        Crouton.cancelAllCroutons()
        val layout = layoutInflater.inflate(LayoutResources.tsnackbar_view_errorlayout, null)
        if (type == 1) {
            layout.setBackgroundColor(resources.getColor(ColorIds.color_n2))
        } else if (type == 2) {
            layout.setBackgroundColor(resources.getColor(ColorIds.color_n4))
        }
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = getTopInset()
        layout.layoutParams = lp
        applyDisplayCutout()
        val textView = layout.findViewById<View>(ViewIds.tsnackbar_view_error_content) as TextView
        textView.text = msg

        // Attaches to the caller's container with Crouton's default settings.
        snackbar = Crouton.make(this, layout, viewGroup1)

        layout.setOnClickListener { v -> onSnackbarClickDismiss(v) }

        snackbar?.show()
    }

    private fun onSnackbarClickDismiss(view: View) {
        snackbar?.hide()
    }

    /**
     * hideLoading also goes through ensureLoadingDialog, so hiding first still creates a holder.
     */
    open fun showLoading() {
        ensureLoadingDialog()
        loadingDialog?.show()
    }

    open fun hideLoading() {
        ensureLoadingDialog()
        loadingDialog?.hide()
    }

    open fun onLoadingHidden() {}

    /**
     * A holder set through setLoadingDialog is never replaced here. When the default holder fires
     * its callback, it hides and then calls the onLoadingHidden hook.
     */
    open fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingManager.getDefault().wrap(this, false)
                .withCallback {
                    hideLoading()
                    onLoadingHidden()
                }
        }
    }

    fun setLoadingDialog(loadingDialog: LoadingManager.Holder?) {
        this.loadingDialog = loadingDialog
    }

    open val isMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()

    /**
     * The empty click listener consumes taps so views underneath get none. Removing before adding
     * lets repeated calls work, because adding a view that already has a parent throws.
     */
    override fun showLoadingView() {
        try {
            if (contentFrame != null) {
                loadingView!!.setOnClickListener { }
                contentFrame!!.removeView(loadingView)
                contentFrame!!.addView(loadingView, loadingLayoutParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does the same as hideLoadingView. Removing a view that is not attached does nothing.
     */
    override fun hideProgressView() {
        try {
            contentFrame?.removeView(loadingView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoadingView() {
        try {
            contentFrame?.removeView(loadingView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置加载对象
     */
    fun setLoadingView(view: View?) {
        this.loadingView = view
    }

    override fun onRetry() {}

    /**
     * 初始化loadingView（加载界面）
     */
    fun initLoadingView() {
        // Inflated without a parent, so loadingLayoutParams supplies the full-screen size when the
        // view is added.
        loadingView = LayoutInflater.from(this).inflate(LayoutResources.progress_layout, null)
        loadingLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 点击屏幕的空白部分隐藏键盘
     */
    open fun setupUI(view: View) {
        // Every non-EditText view in the tree gets a listener that hides the keyboard. Returning
        // false lets the touch continue to normal handling, but any touch listener already set on
        // these views is replaced.
        if (view !is EditText) {
            view.setOnTouchListener { v, ev ->
                hideKeyboard(this)
                false
            }
        }
        //如果记得软键盘的ui，就迭代它的内胆元素来布置触摸监听
        if (view is ViewGroup) {
            // Recurses into every child so nested views are covered too.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView!!)
            }
        }
    }

    /**
     * 隐藏键盘输入
     */
    open fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // 找到当前获得焦点的view的window视图中token，并隐藏
        if (activity.currentFocus != null) {
            // Does nothing when no view has focus.
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Empty default for subclasses to override.
     */
    override fun onClick(v: View?) {
    }

    /**
     * Each setContentView variant reinstalls the insets listener on the new first child.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        this.applyInsetsToContent()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        this.applyInsetsToContent()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        this.applyInsetsToContent()
    }

    /**
     * The apply flags are copied into the listener when it is installed. Changing them later takes
     * effect only on the next setContentView or applyInsetsToContent call.
     */
    fun applyInsetsToContent() {
        val content = this.getContentChild()
        if (content != null) {
            this.applyInsetsToView(
                content,
                this.isApplyTopInset(),
                this.isApplyBottomInset(),
                this.isApplyLeftInset(),
                this.isApplyRightInset()
            )
        }
    }

    /**
     * The first child of the content frame, which is the layout root. Returns null before any
     * content is set.
     */
    open fun getContentChild(): View? {
        val root = findViewById<ViewGroup?>(android.R.id.content)
        if (root != null && root.childCount > 0) {
            return root.getChildAt(0)
        }
        return null
    }

    fun applyInsetsToView(
        viewToApplyInsets: View,
        applyTopInset: Boolean,
        applyBottomInset: Boolean,
        applyLeftInset: Boolean,
        applyRightInset: Boolean
        ) {
        // Replaces any earlier listener on this view and runs on every insets dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(viewToApplyInsets) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(this, applyLeftInset, applyTopInset, applyRightInset, applyBottomInset, v, insets)
        }
    }

    open fun setWxEnabled(isOpened: Boolean) {
        this.wxEnabled = isOpened
    }

    open fun isInsetsEnabled(): Boolean {
        return this.insetsEnabled
    }

    open fun isApplyTopInset(): Boolean {
        return this.applyTopInset
    }

    open fun setApplyTopInset(applyTopInset: Boolean) {
        this.applyTopInset = applyTopInset
    }

    open fun isApplyBottomInset(): Boolean {
        return this.applyBottomInset
    }

    open fun isApplyLeftInset(): Boolean {
        return this.applyLeftInset
    }

    open fun isApplyRightInset(): Boolean {
        return this.applyRightInset
    }

    open fun getTopInset(): Int {
        return this.topInset
    }

    open fun setTopInset(topInset: Int) {
        this.topInset = topInset
    }

    open fun setBottomInset(bottomInset: Int) {
        this.bottomInset = bottomInset
    }

    fun getLoadingDialog(): LoadingManager.Holder? {
        return loadingDialog
    }

    @TargetApi(28)
    open fun applyDisplayCutout() {
        // On API 28+, if the root insets report any cutout rectangles, cutout mode 1 is applied to
        // the window attributes. Any exception is swallowed, for example when rootWindowInsets is
        // null before the window is attached.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                val displayCutout = this.window.decorView.rootWindowInsets.displayCutout
                if (displayCutout != null) {
                    val list = displayCutout.boundingRects
                    if (!ListUtils.isEmpty(list)) {
                        val attributes = this.window.attributes
                        CutoutUtils.applyCutoutMode(attributes, 1)
                        this.window.attributes = attributes
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }
    /**
     * Copies the current configuration with AppInfo's locale set as both the locale and the
     * single-entry locale list. Returns null for a null context.
     */
    open fun wrapLocale(context: Context?): Context? {
        if (context != null) {
            val resources = context.resources
            val locale: Locale = AppInfo.getLocale()
            val config = android.content.res.Configuration(resources.configuration)

            config.setLocale(locale)
            config.setLocales(LocaleList(locale))
            return context.createConfigurationContext(config)
        }
        return null
    }

    companion object {

        /**
         * Each side uses the system-bar inset when its flag is true and otherwise keeps the view's
         * current padding. Example: status bar 24, cutout safe top 80, top applied: padding 80 and
         * stored topInset 80. Top not applied and paddingTop 10: padding 10, stored max(24, 10) =
         * 24.
         */
        private fun applyWindowInsets(
            activity: BaseActivity,
            applyLeftInset: Boolean,
            applyTopInset: Boolean,
            applyRightInset: Boolean,
            applyBottomInset: Boolean,
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = windowInsets.displayCutout
            // Provisional values, overwritten at the end once the cutout has been considered.
            activity.setTopInset(insets.top)
            activity.setBottomInset(insets.bottom)
            var leftPadding: Int = if (applyLeftInset) insets.left else view.paddingLeft
            var topPadding: Int = if (applyTopInset) insets.top else view.paddingTop
            var rightPadding: Int = if (applyRightInset) insets.right else view.paddingRight
            var bottomPadding: Int = if (applyBottomInset) insets.bottom else view.paddingBottom
            // Where there is a cutout, each applied side takes the larger of its bar inset and the
            // cutout's safe inset.
            if (cutout != null) {
                if (applyLeftInset) {
                    leftPadding = Math.max(leftPadding, cutout.safeInsetLeft)
                }
                if (applyTopInset) {
                    topPadding = Math.max(topPadding, cutout.safeInsetTop)
                }
                if (applyRightInset) {
                    rightPadding = Math.max(rightPadding, cutout.safeInsetRight)
                }
                if (applyBottomInset) {
                    bottomPadding = Math.max(bottomPadding, cutout.safeInsetBottom)
                }
            }
            activity.setTopInset(Math.max(insets.top, topPadding))
            activity.setBottomInset(Math.max(insets.bottom, bottomPadding))
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            // insetsEnabled defaults to false, so by default WindowInsetsCompat.CONSUMED is returned
            // instead of the result of ViewCompat.onApplyWindowInsets.
            if (activity.isInsetsEnabled()) {
                return ViewCompat.onApplyWindowInsets(view, windowInsets)
            }
            return WindowInsetsCompat.CONSUMED
        }
    }
}
