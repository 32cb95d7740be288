/*
 * Hosts the app's home screen, where five bottom navigation items switch among tab fragments that
 * are created on first use, with the shown tab kept in the shared currentTag. onCreate starts a
 * batch of presenter loads, and the MainView callbacks that answer them save results into
 * userStore or AppConfig, post sticky EventBus events for the fragments, or update the navigation
 * bar itself. onResume restarts the presenter polls and two RxJava loops, and onStop disposes all
 * five poll handles. After the update check, navigateAfterLaunch leads through a one-time push
 * permission prompt into login, account opening or password setup. Pending flags carry these steps
 * across a trip to another screen, and onResume runs one of them per resume.
 */
package com.lanlaren.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.appsflyer.AppsFlyerLib
import com.lanlaren.app.base.ImageUploadActivity
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.BrokerOnline
import com.lanlaren.app.model.UpdateInfo
import com.lanlaren.app.model.UpdateResult
import com.lanlaren.app.model.UserInfoResult
import com.lanlaren.app.model.account.AccountList
import com.lanlaren.app.model.account.ConfigBean
import com.lanlaren.app.model.account.ConfigData
import com.lanlaren.app.model.card.RocCardListBean
import com.lanlaren.app.model.card.RocCardListItem
import com.lanlaren.app.model.home.MenuResult
import com.lanlaren.app.model.inbox.UnReadNoticeResult
import com.lanlaren.app.model.openaccount.OpenAccount
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.setting.UserShareResult
import com.lanlaren.app.model.stock.GetConfig
import com.lanlaren.app.model.stock.RadarTokenBean
import com.lanlaren.app.model.trade.ReportingEventCallback
import com.lanlaren.app.model.trade.ReportingEvents
import com.lanlaren.app.model.transfer.TransferCurrencyResult
import com.lanlaren.app.model.upload.UploadImageBean
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AccountListEvent
import unnamed.AccountTracker
import unnamed.ActivityMainBinding
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.AppRouter
import unnamed.AppStoreUtils
import unnamed.AppUtils
import unnamed.BrokerOnlineEvent
import unnamed.CardStatus
import unnamed.CommonUtils
import unnamed.DiscoveryFragment
import unnamed.FacebookEventLogger
import unnamed.ListUtils
import unnamed.LogUtils
import unnamed.MainFragment
import unnamed.MainView
import unnamed.MenuResultEvent
import unnamed.NotificationUtils
import unnamed.PrivateMessageUnreadEvent
import unnamed.PushRegistrar
import unnamed.QuotationFragment
import unnamed.RelationshipManagerFragment
import unnamed.RocAssetFragment
import unnamed.SecurityNavigator
import unnamed.SettingsFragment
import unnamed.StockAccountCache
import unnamed.ThemeUtils
import unnamed.TradeDialog
import unnamed.UnreadNoticeEvent
import unnamed.UpdatePreferences
import unnamed.UserInfoEvent
import unnamed.UserShareEvent
import unnamed.Version
import unnamed.observeKeyboardVisibility
import unnamed.viewBinding

/**
 * Activity for the routed tab screen and the MainView that MainPresenter answers; the presenter is
 * reached through the inherited presenter property, and the image callbacks come from
 * ImageUploadActivity.
 */
@Route(path = "/app/tab")
class MainActivity  : ImageUploadActivity<MainPresenter>(), MainView {

    /**
     * Created lazily through the viewBinding delegate; it supplies the navigation bar, its divider
     * and the main_fragment container that every tab fragment is added to.
     */
    val binding: ActivityMainBinding  by viewBinding(ActivityMainBinding::inflate)
    /**
     * Dialog from the most recent showUpdateDialog call; only this class can replace it, and
     * onDestroy dismisses it.
     */
    var updateDialog: TradeDialog? = null
        private set
    /**
     * Update info from the last successful update check, kept after handleUpdateResult has decided
     * whether to show the dialog.
     */
    private var updataBean: UpdateInfo?=null
    /**
     * Assigned from AppPreferences in onCreate; it must be assigned before checkUserSwitch,
     * navigateAfterLaunch or onLastSymbolsLoaded run, because reading a lateinit property before
     * assignment throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Handle for the card list poll from pollRocCards; the old one is disposed before each
     * replacement, so this activity runs at most one card poll.
     */
    private var cardTabDisposable: Disposable? = null
    /**
     * True while card polling is still wanted. It is set when the config enables the card tab and
     * cleared once onRocCards sees a card in a settled state, and onResume reads it to restart the
     * poll after a stop.
     */
    private var cardTabPending: Boolean = false
    /**
     * Handle for the five-second stock config loop; null until the first onResume, which restarts
     * the loop whenever the handle is null or disposed.
     */
    private var configDisposable: Disposable? = null
    /**
     * Handle for the menu loop; onMenuResult disposes it and sets it back to null once a result
     * arrives.
     */
    private var menuDisposable: Disposable? = null
    /**
     * Set when the launch flow sends the user to login or account opening; the next onResume then
     * opens password setting after one second and clears the flag.
     */
    private var passwordSetPending: Boolean = false
    /**
     * Set when the update dialog is shown; the next onResume reruns navigateAfterLaunch and clears
     * it, so the launch flow continues once the user comes back.
     */
    private var forceUpdatePending: Boolean = false
    /**
     * Set when the push prompt's positive button opens notification settings. The dismiss listener
     * then skips the launch flow, and onResume runs navigateAfterLaunchInternal on return.
     */
    private var pushPermissionRequested: Boolean = false
    /**
     * Cleared at the end of every onResume. While it is true, onResume skips the message, user
     * info and account reloads that onCreate has just made, and it also skips the card poll
     * restart.
     */
    private  var firstResume:Boolean=true//第一次进入不走网络
    /**
     * First card from the latest onRocCards result; createFragment hands it to a new asset
     * fragment, and updateCard gets it when that fragment already exists.
     */
    private var rocCard: RocCardListItem? = null




    /**
     * Filled from the route extra sub; passed along with the initial tab to selectTab, and 0
     * unless it is given.
     */
    @Autowired(name = "sub")
    @JvmField
    var subTab: Int = 0

    /**
     * Filled from the route extra register; when true, navigateAfterLaunchInternal opens the
     * account opening route, and the same value is passed to AppRouter.startLogin.
     */
    @Autowired(name = "register")
    @JvmField
    var openRegister: Boolean = false

    /**
     * Filled from the route extra login; when true and the login check passes,
     * navigateAfterLaunchInternal opens password setting one second later.
     */
    @Autowired(name = "login")
    @JvmField
    var openLogin: Boolean = false

    /**
     * Handle for the reporting events poll; it is replaced on each onResume and disposed in
     * onStop.
     */
    private var eventsDisposable: Disposable? = null
    /**
     * Handle for the unread notice poll, with the same lifecycle as the reporting events poll.
     */
    private var noticeDisposable: Disposable? = null
    /**
     * Last value from onMenuResult, which may be null; while it is null, onResume may restart menu
     * polling.
     */
    private var menuResult: MenuResult? = null
    /**
     * The default EventBus, set in onCreate. Callbacks post sticky events through it, so fragments
     * that subscribe later still receive the latest value.
     */
    private var eventSubject: EventBus? = null
    /**
     * Tab tag from the route extra index; selectInitialTab uses it only when it is one of the
     * entries in tabs.
     */
    @Autowired(name = "index")
    @JvmField
    var index: String = ""

    /**
     * Route taken from the extra transfer; onCreate opens it through AppRouter when it is not
     * empty.
     */
    @Autowired(name = "transfer")
    @JvmField
    var transfer: String = ""

    /**
     * Finishes this activity when a local broadcast with the action com.bano.finish.main arrives.
     * It is registered through LocalBroadcastManager in onCreate and unregistered in onDestroy, so
     * only broadcasts sent inside this app process reach it.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.bano.finish.main" == intent.action) {
                finish()
            }
        }
    }

    /**
     * Kept so that onDestroy unregisters from the same manager that registered finishReceiver; it
     * stays null until registerFinishReceiver runs.
     */
    private var broadcastManager: LocalBroadcastManager? = null
    /**
     * The home page flag, swipe back and toolbar settings are set before super.onCreate, so they
     * already hold while the base class builds the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isHomePage = true
        setSwipeBackEnable(false)
        setShowToolbar(false)
        super.onCreate(savedInstanceState)
        binding.mainFragment.visibility = View.VISIBLE
        // Reset so that a recreated activity treats its first onResume as the first one again.
        cardTabPending = false
        firstResume=true
        eventSubject = EventBus.getDefault()
        val navigationView = binding.navigation
        // A null tint list lets the menu icons keep their own colors instead of one tint.
        navigationView.itemIconTintList = null
        sharedPreferences  = AppPreferences.getPreferences()

        // Each item shows its tab and logs a click through the presenter; navigation_2 is the only
        // item that logs nothing.
        navigationView.setOnNavigationItemSelectedListener { item ->
            item.isChecked = true
            when (item.itemId) {
                R.id.navigation_1 -> {
                    showFragment("main")
                    presenter.trackClick("bano_click_didao_shouye")
                }
                R.id.navigation_2 -> {
                    showFragment("asset")
                }
                R.id.navigation_3 -> {
                    showFragment("quotation")
                    presenter.trackClick("bano_click_didao_touzi")
                }
                R.id.navigation_4 -> {
                    showFragment("service")
                    presenter.trackClick("func_chat_msg_rm_card_impression")
                }
                R.id.navigation_5 -> {
                    showFragment("setting")
                    presenter.trackClick("bano_click_didao_wode")
                }
            }
            // The item is checked above, so the view must not select it again
            false
        }

        MyApplication.onMainPageCreated()
        // Each of these loads runs once per creation, and its result arrives in the matching
        // MainView callback below. The first tab is picked when onAccountConfig answers
        // loadAccountConfig, not here.
        presenter .loadAccountConfig()
        presenter .loadMenu()
        presenter .loadAccountList(true)
        presenter .loadPrivateMessageUnread()
        presenter .loadUserInfo(true)
        presenter .loadTransferCurrencies()
        presenter .loadOpenAccount()
        presenter .loadStockAccounts()
        // Runs after the loads; loadLastSymbols is called only for a changed user or a stale last
        // load.
        checkUserSwitch()
        // Opens the route given in transfer, if there is one, on top of this screen.
        openTransferPage()
        // Registered here and unregistered in onDestroy.
        registerFinishReceiver()
        presenter .loadRadarToken()
        observeKeyboardVisibility { visible ->
            // Hide the bottom navigation while the keyboard is open on the service tab
            if (visible && currentTag == "service") {
                binding.navigation.visibility = View.GONE
                binding.navigationDivider.visibility = View.GONE
            } else {
                binding.navigation.visibility = View.VISIBLE
                binding.navigationDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Picks the first tab from the stored config and the index extra. When homepage_pro_enabled is
     * 1, a valid index wins and main is the fallback. Otherwise main is never picked and asset is
     * the fallback. For example, an index of main with the flag at 0 opens asset, while an index
     * of quotation opens quotation either way. A missing config counts as 0.
     */
    fun selectInitialTab() {
        val configuration = userStore?.getConfig()
        val homepageProEnabled = configuration?.homepage?.homepage_pro_enabled ?: 0
        if (homepageProEnabled == 1) {
            if (!TextUtils.isEmpty(index) && tabs.contains(index)) {
                selectTab(index, subTab)
            } else {
                selectTab("main", subTab)
            }
            return
        }

        // 如果main未开启，屏蔽main这个tab
        if (!TextUtils.isEmpty(index) && tabs.contains(index) && index != "main") {
            selectTab(index, subTab)
        } else {
            selectTab("asset", subTab)
        }
    }

    /**
     * Shows the home item only when the flag is exactly 1; any other value, 0 included, hides it.
     */
    fun updateHomepageTabVisibility(homepageProEnabled: Int) {
        val menu = binding.navigation.menu
        val item = menu.findItem(R.id.navigation_1)
        item.isVisible = homepageProEnabled == 1
    }

    /**
     * Selecting the item first keeps the bar in step with the tab. Setting selectedItemId goes
     * through the navigation listener, which shows the tab and tracks a click, and the
     * showFragment call below then repeats the switch so that sub reaches the fragment. An unknown
     * tag changes no selection but still reaches showFragment.
     */
    fun selectTab(showTag: String, sub: Int) {
        when (showTag) {
            "main" -> binding.navigation.selectedItemId = R.id.navigation_1
            "asset" -> binding.navigation.selectedItemId = R.id.navigation_2
            "quotation" -> binding.navigation.selectedItemId = R.id.navigation_3
            "service" -> binding.navigation.selectedItemId = R.id.navigation_4
            "setting" -> binding.navigation.selectedItemId = R.id.navigation_5
        }
        showFragment(showTag, sub)
    }

    /**
     * Updates the home item before selectInitialTab runs. selectInitialTab reads the config from
     * userStore rather than from this parameter, so the config must already be saved, as
     * onAccountConfig does.
     */
    fun applyConfig(config: ConfigData) {
        val homepageEnabled = config.homepage?.homepage_pro_enabled ?: 0
        updateHomepageTabVisibility(homepageEnabled)
        selectInitialTab()
    }

    /**
     * Decides from force_level whether to show the update dialog. Level 0 resets the cancel count
     * and continues the launch flow. Level 1 shows the dialog for a newer version, or when the
     * last showing is over a day old and few cancels are recorded; otherwise it continues. Level 2
     * always shows it. Showing the dialog sets forceUpdatePending so the flow resumes in onResume.
     * A failed or empty result, or an exception, continues straight away, and any other level does
     * nothing.
     */
    fun handleUpdateResult(t: UpdateResult?) {
        if (t != null && t.code == 0 && t.data != null) {
            updataBean = t.data

            try {
                updataBean?.let {
                    if (it.force_level == 0) {
                        UpdatePreferences.resetCancelCount(this)
                        navigateAfterLaunch()
                    } else if (it.force_level == 1) {
                        // A version newer than the saved one is shown at once and becomes the
                        // saved version, so later checks for the same version fall through to the
                        // time rule below.
                        if (!TextUtils.isEmpty(it.version)
                            && Version(it.version).compareTo(Version(UpdatePreferences.getSavedVersion(this))) > 0
                        ) {
                            UpdatePreferences.saveVersion(this, it.version)
                            UpdatePreferences.resetCancelCount(this)
                            showUpdateDialog(it)
                            forceUpdatePending = true
                        } else if (System.currentTimeMillis() - 24 * 60 * 60 * 1000 > UpdatePreferences.getLastShowTime(
                                this
                            )
                        ) {
                            // A cancel count of 0, 1 or 2 still shows the dialog; a count of 3 or
                            // more continues the launch flow instead.
                            if (sharedPreferences.getInt("update_cancel_count", 0) <= 2) {
                                showUpdateDialog(it)
                                forceUpdatePending = true
                            } else {
                                navigateAfterLaunch()
                            }
                        } else {
                            navigateAfterLaunch()
                        }

                    } else if (it.force_level == 2) {
                        showUpdateDialog(it)
                        forceUpdatePending = true
                    }
                }
            } catch (e: Exception) {
                navigateAfterLaunch()
            }
        } else {
            navigateAfterLaunch()
        }
    }


    /**
     * Decides whether to reload the last symbols. A stored user_id_exit that differs from the
     * current uid, ignoring case, triggers a reload at once. Otherwise the time that
     * onLastSymbolsLoaded saved under the uid plus last_symbol_time_ins is checked, and a missing
     * time also triggers a reload.
     */
    fun checkUserSwitch() {
        val key = sharedPreferences.getString("user_id_exit", "")
        if (!TextUtils.isEmpty(key) && !key.equals(userStore?.getUid(), ignoreCase = true)) {
            presenter .loadLastSymbols()
            return
        }

        var lastSymbolTime = sharedPreferences.getLong(userStore?.getUid() +"last_symbol_time_ins", 0)
        if (lastSymbolTime!=0L) {
            val currentTime = System.currentTimeMillis()
             val timeDiff = currentTime - lastSymbolTime
            // Counts whole days by integer division, so a reload needs at least two full days: 47
            // hours gives 1 and skips, while 48 hours gives 2 and reloads.
            if (timeDiff / (24 * 60 * 60 * 1000) > 1) {
                presenter .loadLastSymbols()
            }
        }else{
            presenter .loadLastSymbols()
        }

    }

    /**
     * Adds the fragment for tag into main_fragment under that same tag, which showFragment and the
     * callbacks use for lookups later. commitAllowingStateLoss lets the commit go through even
     * after the state is saved, and executing pending transactions right away makes the fragment
     * findable at once. An unknown tag commits an empty transaction.
     */
    fun createFragment(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        when (tag) {
            "quotation" -> transaction.add(R.id.main_fragment, QuotationFragment(), "quotation")
            "discovery" -> transaction.add(R.id.main_fragment, DiscoveryFragment(), "discovery")
            "main" -> transaction.add(R.id.main_fragment, MainFragment(), "main")
            "asset" -> transaction.add(R.id.main_fragment, RocAssetFragment.newInstance(rocCard), "asset")
            "service" -> transaction.add(R.id.main_fragment, RelationshipManagerFragment.newInstance(), "service")
            "setting" -> transaction.add(R.id.main_fragment, SettingsFragment(), "setting")
        }
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Shows the tab for showTag and creates its fragment on first use. It hides every other
     * created tab and then tells each created tab fragment, through onShow or onHide, whether it
     * is the one shown. A sub other than -1 switches the sub tab of quotation or asset after a
     * delay. The discovery tag has no navigation item and is created only when asked for by tag.
     */
    fun showFragment(showTag: String, sub: Int = -1) {
        // The status bar appearance changes per tab only in theme mode 0.
        if (ThemeUtils.getThemeMode(this@MainActivity)==0) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // Light status bar appearance on every tab except the home tab
            controller.isAppearanceLightStatusBars = showTag != "main"
        }
        val transaction = supportFragmentManager.beginTransaction()
        // currentTag lives in the companion and is set before the lookups below. onResume,
        // onBitmapResult and onUploadImage read it as the last shown tab.
        currentTag = showTag
        // Walks every tag in tabs so that each created fragment other than the shown one is hidden
        // in the same transaction.
        for(tag in tabs){
            if (showTag == tag) {
                // createFragment commits its own transaction, so the lookup just below finds the
                // new fragment and adds its show to this transaction.
                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                    createFragment(tag)
                }
                supportFragmentManager.findFragmentByTag(tag)?.let { transaction.show(it) }
            } else {
                supportFragmentManager.findFragmentByTag(tag)?.let { transaction.hide(it) }
            }
        }
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        // The fragments are told only after the transaction has run, so their visibility has
        // already changed when onShow or onHide is called. Each cast relies on createFragment
        // having stored that class under that tag.
        if (showTag == "quotation") {
            if (supportFragmentManager.findFragmentByTag("quotation") != null) {
                    (supportFragmentManager.findFragmentByTag("quotation") as QuotationFragment).onShow()
            }
        } else {
            if (supportFragmentManager.findFragmentByTag("quotation") != null) {
                    (supportFragmentManager.findFragmentByTag("quotation") as QuotationFragment).onHide()
            }
        }
        if (showTag == "setting") {

            if (supportFragmentManager.findFragmentByTag("setting") != null) {
                    (supportFragmentManager.findFragmentByTag("setting") as SettingsFragment).onShow()
            }
        } else {
            if (supportFragmentManager.findFragmentByTag("setting") != null) {
                    (supportFragmentManager.findFragmentByTag("setting") as SettingsFragment).onHide()
            }
        }
        if (showTag == "asset") {
            if (supportFragmentManager.findFragmentByTag("asset") != null) {
                (supportFragmentManager.findFragmentByTag("asset") as RocAssetFragment).onShow()

            }
        } else {
            if (supportFragmentManager.findFragmentByTag("asset") != null) {
                (supportFragmentManager.findFragmentByTag("asset") as RocAssetFragment).onHide()
            }
        }
        if (showTag == "main") {

            if (supportFragmentManager.findFragmentByTag("main") != null) {
                (supportFragmentManager.findFragmentByTag("main") as MainFragment).onShow()
            }
        } else {
            if (supportFragmentManager.findFragmentByTag("main") != null) {
                (supportFragmentManager.findFragmentByTag("main") as MainFragment).onHide()
            }
        }
        if (showTag == "service") {

            if (supportFragmentManager.findFragmentByTag("service") != null) {
                (supportFragmentManager.findFragmentByTag("service") as RelationshipManagerFragment).onShow()
            }
        } else {
            if (supportFragmentManager.findFragmentByTag("service") != null) {
                (supportFragmentManager.findFragmentByTag("service") as RelationshipManagerFragment).onHide()
            }
        }

        // -1, the default used by the navigation listener, means no sub tab.
        if (sub!= -1){
            // Wait for the fragment to be shown before switching its sub tab
            lifecycleScope.launch {
                delay(500L)
                val quotationFragment = supportFragmentManager.findFragmentByTag("quotation")
                // These checks run after the delay, so a tab that was left within 500 ms, or is
                // not visible yet, keeps its current sub tab.
                if (showTag == "quotation" && quotationFragment is QuotationFragment) {
                    if (quotationFragment.isAdded && quotationFragment.isVisible) {
                        quotationFragment.selectSubTab(sub)
                    }
                }
                val assetFragment = supportFragmentManager.findFragmentByTag("asset")
                if (showTag == "asset" && assetFragment is RocAssetFragment) {
                    if (assetFragment.isAdded && assetFragment.isVisible) {
                        assetFragment.selectSubTab(sub)
                    }
                }
            }
        }
    }

    /**
     * Forwards pos, which may be null, to the same trackClick call that the navigation items use.
     */
    fun logClick(pos:String?) {
        presenter .trackClick(pos)
    }

    fun refreshAccountData() {
        presenter.refreshAccountData()
    }

    fun refreshAssets() {
        presenter.refreshAssets()
    }

    /**
     * Disposes every poll handle so that no polling continues while the screen is stopped. It also
     * tells the created asset, quotation, main and service fragments that they are hidden.
     * onResume restarts the polls and calls onShow for the tab in currentTag.
     */
    override fun onStop() {
        super.onStop()
        eventsDisposable?.dispose()
        noticeDisposable?.dispose()
        configDisposable?.dispose()
        menuDisposable?.dispose()
        cardTabDisposable?.dispose()
        if (supportFragmentManager.findFragmentByTag("asset") != null) {
            (supportFragmentManager.findFragmentByTag("asset") as RocAssetFragment).onHide()

        }
        if (supportFragmentManager.findFragmentByTag("quotation") != null) {
                (supportFragmentManager.findFragmentByTag("quotation") as QuotationFragment).onHide()

        }
        if (supportFragmentManager.findFragmentByTag("main") != null) {
            (supportFragmentManager.findFragmentByTag("main") as MainFragment).onHide()

        }

        if (supportFragmentManager.findFragmentByTag("service") != null) {
            (supportFragmentManager.findFragmentByTag("service") as RelationshipManagerFragment).onHide()

        }
    }




    /**
     * On the first run only, and only when notifications are off, shows a prompt before
     * continuing; otherwise it goes on with navigateAfterLaunchInternal at once. The
     * first_install_push flag is written when the prompt is shown, not when it is answered, so the
     * prompt appears at most once while the preference is kept.
     */
    fun navigateAfterLaunch() {
        if (!sharedPreferences.getBoolean("first_install_push", false)) {
            if (!NotificationUtils.areNotificationsEnabled(this)) {
                val dialog = TradeDialog.Builder(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setBackground(resources.getDrawable(R.drawable.pay_tl_tr_bg, null))
                    .setTitle(getString(R.string.push_permission_title))
                    .setMessage(getString(R.string.push_permission_content))
                    .setPositiveButton(
                        getString(R.string.push_permission_yse),
                        DialogInterface.OnClickListener { dialog, _ ->
                            pushPermissionRequested = true
                            NotificationUtils.openNotificationSettings(this@MainActivity)
                            dialog?.dismiss()
                        }).create()
                // Cancelling or tapping outside continues the launch flow at once. The positive
                // button sets pushPermissionRequested before dismissing, so in that case the flow
                // waits for onResume instead.
                dialog.setOnDismissListener {
                    if (!pushPermissionRequested) {
                        navigateAfterLaunchInternal()
                    }
                }
                dialog.show()
            } else {
                navigateAfterLaunchInternal()
            }
        } else {
            navigateAfterLaunchInternal()
        }
        // commit writes synchronously, so the flag is stored before this method returns.
        sharedPreferences.edit().putBoolean("first_install_push", true).commit()
    }

    /**
     * Routes the user after the launch checks. A login status of "0" opens login and returns.
     * Otherwise openRegister opens the account opening route from the config, if one is set, and
     * openLogin opens password setting after one second. The login and register paths set
     * passwordSetPending, so password setting follows on the next onResume. A missing or empty
     * status skips the login check.
     */
    fun navigateAfterLaunchInternal() {
        if (userStore != null && !TextUtils.isEmpty(userStore?.getLoginStatus())) {
            val loginStatus = userStore?.getLoginStatus()
            if("0" == loginStatus){
                LogUtils.d("Main", "startLoginActivity========")
                passwordSetPending = true
                AppRouter.startLogin(openRegister)
                return
            }

        }

        if (openRegister) {
            val configBean = userStore?.getConfig()
            configBean?.router?.account_opening?.let {
                AppRouter.navigate(it, MyApplication.instance)
            }
            passwordSetPending = true
            return

        } else if (openLogin) {
            LogUtils.d("zzzzzzzzzzz", "startBanoPasswordSetActivity")
            // A Handler built without a looper uses the current thread's looper, so the delayed
            // call runs on the thread that called this method.
            Handler().postDelayed({ SecurityNavigator.openPasswordSetting(this, userStore, "") }, 1000L)
        }
    }

    fun openTransferPage() {
        if (!TextUtils.isEmpty(transfer)) {
            AppRouter
                .navigate(transfer, MyApplication.instance)
        }
    }


    /**
     * Builds a dialog that cannot be cancelled from update_version_dialog. Its text is the
     * description, a blank line, and the version label with the version, plus a note outside the
     * Google Play channel. Level 2 hides the close icon. Closing the dialog dismisses it and
     * records that through setDialogClosed. The market and official buttons leave the dialog open.
     */
    fun showUpdateDialog(updataBean: UpdateInfo) {
        val view = LayoutInflater.from(this).inflate(R.layout.update_version_dialog, null)
        updateDialog = TradeDialog.Builder(this)
            .setBackground(resources.getDrawable(R.drawable.pay_tl_tr_bg, null ))
            .setContentView(view)
            .create()
        if (updataBean.force_level == 2) {
            view.findViewById<View>(R.id.ic_close).visibility = View.INVISIBLE
        }

        // Back presses and outside taps cannot close the dialog, so the close icon is the only
        // control in it that dismisses it.
        updateDialog?.setCancelable(false)
        updateDialog?.setCanceledOnTouchOutside(false)
        view.findViewById<View>(R.id.ic_close).setOnClickListener(View.OnClickListener {
            updateDialog?.dismiss()
            UpdatePreferences.setDialogClosed(this, true)
        })
        val buffer = StringBuffer()
        buffer.append(updataBean.description)
        buffer.append("\n\n")
        buffer.append(getString(R.string.version_update_version) + updataBean.version)
        if (!AppUtils.isGooglePlayChannel(this)) {
            buffer.append("\n")
            buffer.append(getString(R.string.version_update_note))
        }

        (view.findViewById<View>(R.id.info) as TextView).text = buffer.toString()
        (view.findViewById<View>(R.id.title) as TextView).text = updataBean.title
        view.findViewById<View>(R.id.market_button)
            .setOnClickListener(View.OnClickListener { v: View -> onMarketButtonClick(this, updataBean, v) })
        view.findViewById<View>(R.id.manuallay_button)
            .setOnClickListener(View.OnClickListener { v: View ->
                onOfficialButtonClick(updataBean, this, v)
            })

        updateDialog?.show()
    }


    /**
     * Sends each pending event to the platform it names, matched ignoring case against facebook,
     * firebase or appflyer, with the user id attached. It then reports a callback with status 1
     * for every event id, including events whose platform matched nothing or whose send failed.
     * Each send has its own catch, so one failure does not stop the others. A failure outside
     * those catches drops the whole batch without reporting.
     */
    override fun onReportingEvents(reportingEvents: ReportingEvents?) {
        if (reportingEvents != null && !ListUtils.isEmpty(reportingEvents.data)) {
            try {
                val callbacks = ArrayList<ReportingEventCallback>()
                for (event in reportingEvents.data) {
                    callbacks.add(ReportingEventCallback(1, event.id))
                    if ("facebook".equals(event.platform, ignoreCase = true)) {
                        try {
                            val logger = FacebookEventLogger.newLogger(this)
                            val bundle = Bundle()
                            bundle.putString("user_id", userStore?.getUid())
                            logger.logEvent(event.event, bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if ("firebase".equals(event.platform, ignoreCase = true)) {
                        try {
                            val bundle = Bundle()
                            bundle.putString("user_id", userStore?.getUid())
                            FirebaseAnalytics.getInstance(this).logEvent(event.event, bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if ("appflyer".equals(event.platform, ignoreCase = true)) {
                        try {
                            val values = HashMap<String, Any?>()
                            // userStore!! throws when userStore is null; the catch below takes the
                            // exception, and the event is still acknowledged.
                            values["user_id"] = userStore!!.getUid()
                            AppsFlyerLib.getInstance().logEvent(this, event.event, values)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (!ListUtils.isEmpty(callbacks)) {
                    presenter.reportEventCallbacks(callbacks)
                }
            } catch (e: Exception) {
                // Event reporting is best effort
            }
        }
    }

    /**
     * Saves the new accounts and posts a sticky AccountListEvent. The second flag is set only when
     * both counts are known and differ, so 2 saved accounts and 3 loaded ones post
     * AccountListEvent(true, true). A missing count on either side posts AccountListEvent(true).
     * The tracked account id is the first account's, or null when the list is missing or empty.
     */
    override fun onAccountList(accountList: AccountList?) {
        val oldCount = userStore?.getAccounts()?.size
        val newCount = accountList?.data?.accounts?.size
        accountList?.data?.let {
            userStore?.saveAccounts(it.accounts)
        }
        if (oldCount != null && newCount != null && oldCount != newCount) {
            eventSubject?.postSticky(AccountListEvent(true, true))
        } else {
            eventSubject?.postSticky(AccountListEvent(true))
        }
        AccountTracker.setAccountId(accountList?.data?.accounts?.firstOrNull()?.account_id)
    }

    /**
     * Saves only when data is present; a null result leaves the saved value as it was.
     */
    override fun onOpenAccount(openAccount: OpenAccount?) {
        openAccount?.data?.let {
            userStore?.saveOpenAccount(it)
        }
    }

    /**
     * Saves only a result with code 0 and data, both to userStore and to StockAccountCache.
     */
    override fun onStockAccounts(t: com.lanlaren.app.model.stock.AccountList?) {
        if (t != null && t.code == 0) {
            t.data?.let {
                userStore?.saveRadarAccounts(it)
                StockAccountCache.saveAccounts(t.data)
            }
        }
    }

    /**
     * Records when the last symbols finished loading, under the uid plus last_symbol_time_ins key
     * that checkUserSwitch reads; apply writes in the background.
     */
    override fun onLastSymbolsLoaded() {
        sharedPreferences.edit()
            ?.putLong(userStore?.getUid() + "last_symbol_time_ins", System.currentTimeMillis())
            ?.apply()
    }

    /**
     * Uploads only inputBuffer, as a one-item list; the result comes back in onUploadImage.
     */
    override fun onImageBytesResult(inputBufferO: ByteArray, inputBuffer: ByteArray, apiType: Int, extraImgType: Int) {

        val images = ArrayList<ByteArray>()
        images.add(inputBuffer)
        presenter.uploadImages(images)
    }

    /**
     * Called after updateAvatar; user info is reloaded with false, so the new avatar reaches
     * userStore through onUserInfo.
     */
    override fun onAvatarUpdated(t: BaseResult?) {
        showErrorSnackbar(1, getString(R.string.avatar_success))
        presenter .loadUserInfo(false)
    }

    /**
     * Previews the picked image in the settings fragment, and only while settings is the current
     * tab.
     */
    override fun onBitmapResult(b: Bitmap?, extraImgType: Int) {
        if (currentTag == "setting") {
            (supportFragmentManager.findFragmentByTag("setting") as SettingsFragment).setAvatar(b)

        }
    }

    /**
     * Saves the avatar and user info when data is present, and opens security code setting when
     * security_code_status is anything but 0. The sticky UserInfoEvent is posted even for a null
     * or empty result, so subscribers receive null payloads as well.
     */
    override fun onUserInfo(t: UserInfoResult?) {
        if (t != null&&t.data!=null) {
            t.data?.let {
                if (t.data !=null){
                    userStore?.saveAvatar(t.data.avatar)
                    if (t.data.security_code_status!=0){
                        LogUtils.d("zzzzzzzzzzz", "startBanoPasswordSetActivity=security_code_status="+t.data.security_code_status)
                        SecurityNavigator.openSecurityCodeSetting( this , userStore ,true)
                    }
                }

                userStore?.saveUserInfo(it)
            }

        }
        eventSubject?.postSticky(UserInfoEvent(t))
    }

    /**
     * Answer to loadStockConfig, which the config loop calls every five seconds, so these values
     * are overwritten again and again while the loop runs; a null result or null data changes
     * nothing.
     */
    override fun onConfigBean(t: GetConfig?) {
        if (t != null) {
            // AppConfig fields are overwritten every time, nulls included. The userStore URLs and
            // tips below keep their previous value when the new one is empty, but saveVip is always
            // written.
            t.data?.let {
                AppConfig.quotationNew = it.quotation_new
                AppConfig.quotation = it.quotation
                AppConfig.rquoteTopicSuffix = it.rquote_topic_suffix
                AppConfig.h5Domain = it.h5_domain
                AppConfig.h5TradingUrl = it.h5_trading_url
                AppConfig.h5Trading1 = it.h5_trading_1
                AppConfig.h5Trading2 = it.h5_trading_2
                AppConfig.h5Trading3 = it.h5_trading_3
                AppConfig.h5Trading4 = it.h5_trading_4
                AppConfig.technical = it.technical
                AppConfig.h5DomainList = it.h5_domain_list
                AppConfig.domainJudgeInterval = it.domain_judge_interval
                AppConfig.derivativeTip = it.derivative_tip
                if (!TextUtils.isEmpty( it.h5_deposit)){
                    userStore!!.saveH5DepositUrl(it.h5_deposit)
                }
                if (!TextUtils.isEmpty( it.h5_withdraw)){
                    userStore!!.saveH5WithdrawUrl(it.h5_withdraw)
                }
                if (!TextUtils.isEmpty( it.fund_freeze_tip)){
                    userStore!!.saveFundFreezeTip(it.fund_freeze_tip)
                }
                if (!TextUtils.isEmpty( it.cfd_tip)){
                    userStore!!.saveHelpWords(it.cfd_tip)
                }

                if (!TextUtils.isEmpty( it.super_us_bond_url)){
                    userStore!!.saveSuperUsBondUrl(it.super_us_bond_url)
                }
                if (!TextUtils.isEmpty( it.super_hkd_bond_url)){
                    userStore!!.saveSuperHkBondUrl(it.super_hkd_bond_url)
                }
                if (!TextUtils.isEmpty( it.capital_fund_url)){
                    userStore!!.saveCapitalFundUrl(it.capital_fund_url)
                }

                if (!TextUtils.isEmpty( it.h5_deposit_dialog)){
                    userStore!!.saveH5DepositDialog(it.h5_deposit_dialog)
                }
                if (!TextUtils.isEmpty( it.h5_withdraw_dialog)){
                    userStore!!.saveH5WithdrawDialog(it.h5_withdraw_dialog)
                }
                if (!TextUtils.isEmpty( it.capital_fund_dialog)){
                    userStore!!.saveCapitalFundDialog(it.capital_fund_dialog)
                }
                userStore!!.saveVip(it.vip)

            }
        }
  }

    /**
     * Keeps the first card and passes it to the asset fragment if that fragment exists. Polling
     * stops once the card is settled: status empty, opened or inactive, or not applied with the
     * apply button disabled. Any other status keeps both the poll and cardTabPending, so polling
     * resumes after a stop. An empty or missing card list changes nothing.
     */
    override fun onRocCards(rocCardBean: RocCardListBean?) {
        if (!ListUtils.isEmpty(rocCardBean?.data?.cards)) {
            rocCard = rocCardBean?.data?.cards!![0]
            try {
                val supportFragmentManager = supportFragmentManager
                val baseFragment = supportFragmentManager.findFragmentByTag("asset") as RocAssetFragment
                baseFragment.updateCard(rocCard!!)
            } catch (e: Exception) {
                // The asset fragment has not been created yet
            }
            if(TextUtils.isEmpty( rocCard!!.status)||rocCard!!.status == CardStatus.OPENED.value||rocCard?.status == CardStatus.INACTIVE.value||(rocCard!!.status == CardStatus.NOT_APPLIED.value&&rocCard!!.apply_button?.enabled == 0)){
                cardTabPending = false
                cardTabDisposable?.dispose()
            }
        }

    }

    /**
     * This and onUserShare pass the raw result, null included, to subscribers as sticky events.
     */
    override fun onBrokerOnline(t: BrokerOnline?) {
        eventSubject?.postSticky(BrokerOnlineEvent(t))
    }

    override fun onUserShare(t: UserShareResult?) {
        eventSubject?.postSticky(UserShareEvent(t))
    }



    /**
     * An unread value of 1 shows the count on the service item, limited to two characters; any
     * other value hides the badge. The sticky event is posted only for a non-null result.
     */
    override fun onPrivateMessageUnread(t: PrivateMessageUnread?) {
        if (t != null) {
            val badge = binding.navigation.getOrCreateBadge(R.id.navigation_4)// 消息
            if (t.unread == 1) {
                badge.setVisible(true)
                badge.maxCharacterCount = 2
                badge.number = t.cnt
            } else {
                badge.setVisible(false)
            }
            eventSubject?.postSticky(PrivateMessageUnreadEvent(t))
        }
    }

    /**
     * Saves the currency list only when both data and currencies are present.
     */
    override fun onTransferCurrencies(t: TransferCurrencyResult?) {
        t?.data?.let {
            it.currencies?.let { it1 ->
                userStore?.saveTransferCurrencies(it1)
            }
        }
    }

    /**
     * 0 means no layout resource; the view comes from binding, and useViewBinding returns true.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun useViewBinding(): Boolean {
        return true
    }

    /**
     * Uses the first uploaded URL as the new avatar, except while the service tab is current,
     * where no avatar update is made.
     */
    override fun onUploadImage(t: UploadImageBean?) {
        t?.data?.let {
            val urls = it.urls
            if (urls != null && !ListUtils.isEmpty(urls) && "service" != currentTag) {
                presenter .updateAvatar(urls[0].absolute)
            }
        }
    }

    /**
     * Saves the config before applyConfig so that selectInitialTab reads the new one. When
     * card_tab.enabled is 1, a fresh card poll replaces any running one and cardTabPending is set.
     * Without config data, the home item is hidden and the asset tab is shown, the same tab
     * selectInitialTab picks for a disabled home page with no index.
     */
    override fun onAccountConfig(t: ConfigBean?) {
        if (t?.data != null) {
            val data = t.data
            userStore?.saveConfig(data)
            applyConfig(data)
            if (data.card_tab!= null&&data.card_tab.enabled ==1) {
                cardTabDisposable?.dispose()
                cardTabDisposable = presenter.pollRocCards()
                cardTabPending = true
            }
        }else{
            binding.navigation.menu.findItem(R.id.navigation_1).isVisible = false
            binding.navigation.selectedItemId = R.id.navigation_2
            showFragment("asset")
        }
    }

    override fun onUpdateResult(t: UpdateResult?) {
        handleUpdateResult(t)
    }

    /**
     * Passes the notice result, null included, on as a sticky event.
     */
    override fun onUnReadNoticeResult(t: UnReadNoticeResult?) {
        eventSubject?.postSticky(UnreadNoticeEvent(t))
    }

    /**
     * Calls loadStockConfig on an io thread, repeats five seconds after each completion, and
     * retries five seconds after any error, so it keeps running until configDisposable is
     * disposed. Each run emits one empty string, which the empty subscriber ignores. The handle is
     * stored so that onStop can dispose it and onResume can tell whether to restart it.
     */
    fun startConfigPolling() {
        val timerDisposable = Flowable.create(object : FlowableOnSubscribe<String> {
            override fun subscribe(emitter: FlowableEmitter<String>) {
                presenter.loadStockConfig(false)
                emitter.onNext( "")
                emitter.onComplete()
            }
        },BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).repeatWhen { completions ->
            completions.delay(5L, TimeUnit.SECONDS)
        }.observeOn(AndroidSchedulers.mainThread()).retryWhen { errors ->
            errors.flatMap {
                Flowable.just(0).delay(5L, TimeUnit.SECONDS)
            }
        }.subscribe { }

        configDisposable = timerDisposable
    }

    fun startMenuPolling() {
        // Only one menu poll runs at a time: a handle that is not yet disposed blocks a new start,
        // and onMenuResult clears it.
        if (menuDisposable != null && !menuDisposable!!.isDisposed) {
            return
        }
        // Same loop as startConfigPolling but calling loadMenu; it asks every five seconds until
        // onMenuResult ends it.
        val timerDisposable = Flowable.create(object : FlowableOnSubscribe<String> {
            override fun subscribe(emitter: FlowableEmitter<String>) {
                (presenter ).loadMenu()
                emitter.onNext( "")
                emitter.onComplete()
            }
        },BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .repeatWhen { completions ->
                completions.delay(5L, TimeUnit.SECONDS)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen { errors ->
                errors.flatMap {
                    Flowable.just(0).delay(5L, TimeUnit.SECONDS)
                }
            }
            .subscribe { }

        menuDisposable = timerDisposable
    }

    /**
     * Any result ends the poll, a null one included, in which case menuResult stays null; the
     * result reaches subscribers as a sticky event.
     */
    override fun onMenuResult(t: MenuResult?) {
        menuResult = t
        menuDisposable?.dispose()
        menuDisposable = null
        eventSubject?.postSticky(MenuResultEvent(t))
    }

    /**
     * Restarts the reporting and notice polls and reloads share and broker data. After the first
     * resume it also refreshes messages, user info and accounts. Config polling restarts when its
     * handle is null or disposed.
     */
    override fun onResume() {
        super.onResume()
        eventsDisposable?.dispose()
                eventsDisposable = presenter  .pollReportingEvents()
        noticeDisposable?.dispose()
        noticeDisposable = presenter.pollUnreadNotices()
        presenter .loadUserShare()
        if (!firstResume){
            presenter .loadPrivateMessageUnread()
            presenter .loadUserInfo( false)
            presenter .loadAccountList(false)
        }
        presenter .loadBrokerOnline()
        if (configDisposable == null) {
            startConfigPolling()
        } else if (configDisposable!!.isDisposed) {
            startConfigPolling()
        }
        // Menu polling restarts only when no menu has arrived yet and an earlier poll handle
        // exists and is disposed; with a null handle nothing starts here.
        if (menuResult == null) {
            menuDisposable?.let {
                if (it.isDisposed) {
                    startMenuPolling()
                }
            }
        }
        // Repeats onShow for the tab in currentTag, matching the onHide calls made in onStop.
        if (!TextUtils.isEmpty(currentTag) && currentTag == "quotation") {
            if (supportFragmentManager.findFragmentByTag("quotation") != null) {
                    (supportFragmentManager.findFragmentByTag("quotation") as QuotationFragment).onShow()
            }

        }
        if (!TextUtils.isEmpty(currentTag) && currentTag == "setting") {

              if (supportFragmentManager.findFragmentByTag("setting") != null) {
                    (supportFragmentManager.findFragmentByTag("setting") as SettingsFragment).onShow()
              }

        }

        if (!TextUtils.isEmpty(currentTag) && currentTag == "asset") {
            if (supportFragmentManager.findFragmentByTag("asset") != null) {
                (supportFragmentManager.findFragmentByTag("asset") as RocAssetFragment).onShow()
            }

        }

        if (!TextUtils.isEmpty(currentTag) && currentTag == "main") {
            if (supportFragmentManager.findFragmentByTag("main") != null) {
                (supportFragmentManager.findFragmentByTag("main") as MainFragment).onShow()
            }

        }

        if (!TextUtils.isEmpty(currentTag) && currentTag == "service") {
            if (supportFragmentManager.findFragmentByTag("service") != null) {
                (supportFragmentManager.findFragmentByTag("service") as RelationshipManagerFragment).onShow()
            }

        }

        // After a stop, the card poll restarts only if the saved config still enables the card
        // tab; otherwise any leftover poll is disposed.
        if (!firstResume&&cardTabPending){
            val configBean = userStore?.getConfig()
            if (configBean?.card_tab!=null&&configBean.card_tab.enabled==1){
                cardTabDisposable?.dispose()
                cardTabDisposable = presenter.pollRocCards()
            }else{
                cardTabDisposable?.dispose()
            }
        }
        firstResume=false
        PushRegistrar.register(userStore)
        // At most one pending launch step runs per resume, checked in this order; a flag that is
        // skipped here waits for a later resume.
        if (forceUpdatePending) {
            navigateAfterLaunch()
            forceUpdatePending = false
        } else if (pushPermissionRequested) {
            navigateAfterLaunchInternal()
            pushPermissionRequested = false
        } else if (passwordSetPending) {
            LogUtils.d("zzzzzzzzzzz", "startBanoPasswordSetActivity")
            Handler().postDelayed({ SecurityNavigator.openPasswordSetting(this, userStore, "") }, 1000L)
            passwordSetPending = false
        }
    }

    /**
     * Restores the tab saved in onSaveInstanceState into the shared currentTag; the value is null
     * if no tab had been shown.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentTag = savedInstanceState.getString("tag")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tag", currentTag)
    }

    /**
     * Saves the access token only when both data and token are present.
     */
    override fun onRadarToken(t: RadarTokenBean?) {
        t?.data?.token?.let {
            userStore?.saveUserToken(it.access_token)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        unregisterFinishReceiver()
        updateDialog?.dismiss()
    }

    /**
     * The filter accepts only the finish action, so finishReceiver ignores every other local
     * broadcast.
     */
    fun registerFinishReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.bano.finish.main")
        broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager?.registerReceiver(finishReceiver, filter)
    }

    fun unregisterFinishReceiver() {
        broadcastManager?.unregisterReceiver(finishReceiver)
    }

    /**
     * Result codes 1010 and 1011 from a finished screen show the feedback upload and the edit
     * success message; requestCode and data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1010 -> showErrorSnackbar(1, getString(R.string.feedback_upload_success))
            1011 -> showErrorSnackbar(1, getString(R.string.edit_banoid_success))
        }
    }

    /**
     * setIntent runs before inject so that the autowired fields are filled from the new intent's
     * extras; the tab is then picked again from the new index and sub.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        selectInitialTab()
    }

    companion object {
        /**
         * Shared by every instance of this activity and saved in its instance state; showFragment
         * writes it, and onResume, onBitmapResult, onUploadImage and the keyboard observer read
         * it.
         */
        @JvmField
        var currentTag: String? = null

        /**
         * Known tab tags, in the order showFragment walks them; an index extra counts as valid
         * only if it appears in this list.
         */
        @JvmField
        val tabs: List<String> = listOf("main","asset", "quotation", "discovery", "setting", "service")

        /**
         * Ignores rapid repeat taps. It opens the first entry of AppStoreUtils.stores for this
         * package when checkAppStores accepts the update's store list and a store is available;
         * otherwise it shows a toast.
         */
        private fun onMarketButtonClick(activity: MainActivity, info: UpdateInfo, v: View) {
            if (!CommonUtils.isFastClick()) {
                if (AppStoreUtils.checkAppStores(activity, info.android_app_stores) && AppStoreUtils.storeAvailable) {
                    AppStoreUtils.openAppStore(activity, activity.packageName, AppStoreUtils.stores[0])
                } else {
                    Toast.makeText(activity, activity.getString(R.string.version_update_toast), 0).show()
                }
            }
        }

        /**
         * Opens official_url through a browsable VIEW intent; an empty URL or a rapid repeat tap
         * does nothing.
         */
        private fun onOfficialButtonClick(info: UpdateInfo, activity: MainActivity, v: View) {
            if (!CommonUtils.isFastClick() && !TextUtils.isEmpty(info.official_url)) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(info.official_url))
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.addFlags(268435456)
                activity.startActivity(intent)
            }
        }
    }
}
