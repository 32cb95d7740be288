/*
 * Shows one card's details in two modes. The masked mode is filled from the presenter's
 * CardDetailBean, and the revealed mode from the CardDetails fetched through GooglePaySDK. On
 * create, on restart and on pull-to-refresh, it asks the presenter for both the masked detail and
 * the SDK secret; the secret initializes the SDK, which then fetches the full details into
 * cardDetails. Tapping the card type row while hidden launches verification, and a BusEvent of
 * type 13 then toggles the mode, fetching details on demand if none are cached. In revealed mode
 * the four field rows get click listeners that copy their value to the clipboard.
 */
package com.lanlaren.app.ui.card

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlaren.app.MyApplication
import com.lanlaren.app.base.BasePresenterActivity
import com.lanlaren.app.databinding.ActivityCardDetailBinding
import com.lanlaren.app.model.card.CardDetailBean
import com.lanlaren.app.model.card.CardPageTextBean
import com.lanlaren.app.model.card.CardSdkSecretBean
import com.almenix.gp.model.BaseResult
import com.almenix.gp.model.CardDetails
import com.almenix.gp.sdk.CardDetailsResultListener
import com.almenix.gp.sdk.GooglePaySDK
import com.almenix.gp.sdk.SdkInitResultListener
import android.util.Log
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.BusEvent
import unnamed.CardLimitPresenter
import unnamed.CommonUtils
import unnamed.DrawableIds
import org.greenrobot.eventbus.EventBus
import unnamed.ICardLimitView
import unnamed.Navigator
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.viewBinding

/**
 * Registered with ARouter under this path; card_id arrives as an intent extra and is set on the
 * field by CardDetailActivityARouterAutowired.
 */
@Route(path = "/app/card_detail")
class CardDetailActivity : BasePresenterActivity<CardLimitPresenter>(), ICardLimitView {

    /**
     * Filled from the card_id extra by the ARouter injector and left empty if the extra is absent;
     * every presenter request here is made with it.
     */
    @JvmField
    @Autowired(name = "card_id")
    var cardId : String = ""
    /**
     * Full card data from GooglePaySDK; null until a getCardDetails call returns, and read by the
     * reveal paths and the copy handlers.
     */
    var cardDetails: CardDetails? = null
    /**
     * Masked card data from the presenter; it feeds the hidden mode and is the guard the copy
     * handlers check.
     */
    var cardDetailBean: CardDetailBean? = null

    /**
     * 信息是否被显示
     * */
    var isRevealed = false
    private val binding by viewBinding(ActivityCardDetailBinding::inflate)

    /**
     * Kept so that onDestroy unregisters the same bus instance that onCreate registered.
     */
    private var eventBus: EventBus? = null

    /**
     * Page text is not used by this screen.
     */
    override fun onPageTextLoaded(bean: CardPageTextBean?) {}

    /**
     * With secret data present, it initializes GooglePaySDK and, on success, fetches card details;
     * every branch ends in hideLoading. copyCardId is true only for the on-demand fetch from
     * revealCardDetails, so only then does a result reveal the card or a failure show an error;
     * the reload paths pass false and just cache cardDetails.
     */
    override fun onCardSdkSecret(bean: CardSdkSecretBean?, copyCardId: Boolean) {
        if (bean?.data!=null) {
            // The SDK is initialized again on every secret response, with the values from that
            // response.
            GooglePaySDK.getInstance().initialize(
                MyApplication.instance,
                bean.data.build_uid,
                bean.data.customer_id,
                bean.data.secret,
                AppConfig.appName,
                false,
                object : SdkInitResultListener {
                    override fun onInitResult(result: Boolean, p1: BaseResult?) {
                        if (result) {
                            GooglePaySDK.getInstance().getCardDetails(
                                bean.data.build_card_id,
                                bean.data.phone_last4,
                                object : CardDetailsResultListener {
                                    override fun onCardDetailsResult(cardDetails: CardDetails?) {
                                        hideLoading()
                                        // Stored even when null, so an empty result clears any
                                        // earlier details.
                                        this@CardDetailActivity.cardDetails = cardDetails
                                        // Reveal only when the user asked for it and details
                                        // actually came back.
                                        if (copyCardId&&cardDetails!=null){
                                            revealDetailsDeferred(this@CardDetailActivity)
                                        }
                                    }

                                    override fun onCardDetailsFailed(p0: BaseResult?) {
                                        Log.e("GooglePaySDK","p0==="+p0)
                                        hideLoading()
                                        if(copyCardId){
                                            // The error snackbar is posted on a Handler to appear
                                            // 100 ms later instead of at once.
                                            Handler().postDelayed({ showSdkError(this@CardDetailActivity) }, 100)
                                        }
                                    }
                                })
                        } else {
                            hideLoading()
                            if(copyCardId){
                                Handler().postDelayed({ showSdkError(this@CardDetailActivity) }, 100)
                            }
                        }
                    }
                })
        }else {
            // No secret data means nothing to fetch, so only the loading indicator is cleared.
            hideLoading()
        }
    }
    /**
     * Ends the pull-to-refresh in every case; a null bean or null data leaves the previous content
     * and cardDetailBean in place.
     */
    override fun onCardDetailLoaded(bean: CardDetailBean?) {
        binding.refreshLayout.finishRefresh()
        if (bean?.data!=null){
            cardDetailBean = bean
            val requestOptions = Glide.with(this)
            requestOptions?.load(bean.data.icon)?.into(binding.cardIcon)
            binding.cardFaceType.text = bean.data.virtual_physical_dis
            binding.cardType.text = bean.data.virtual_physical_dis
            // The CVC row is shown only when virtual_physical is exactly "virtual"; any other
            // value, null included, hides it.
            if("virtual" == bean.data.virtual_physical){
                binding.cardCvcLayout.visibility = View.VISIBLE
            }else{
                binding.cardCvcLayout.visibility = View.GONE
            }
            // Re-applies the current mode, so a refresh while revealed keeps showing full details.
            renderCardInfo()
        }
    }

    override fun getLayoutId(): Int = 0

    /**
     * Coming back to this screen reloads both the masked detail and the SDK details.
     */
    override fun onRestart() {
        super.onRestart()
        onRetry()
    }

    override fun onRetry() {
        super.onRetry()
        presenter.loadCardDetail(cardId)
        // Passes false, so a reload refreshes cardDetails without revealing it.
        presenter.getCardSdkSecret(cardId,false)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Fast repeated taps are dropped before any branch runs.
        if (!CommonUtils.isFastClick()) {
            when (v?.id) {
                ViewIds.btn_back -> finish()
                ViewIds.card_type_layout->{
                    // While hidden, a tap starts verification whose last argument, 13, matches the
                    // BusEvent type that onEvent turns into a toggle; while revealed, a tap hides
                    // at once.
                    if (!isRevealed){
                        Navigator.startVerify(this, 3, true, true, 13)
                    }else{
                        toggleCardDetails()
                    }
                }
                ViewIds.user_name_layout ->{
                    // Copies holder_name from cardDetails and confirms with a snackbar; these row
                    // listeners exist only while revealed.
                    if (cardDetailBean != null){
                        //获取剪贴板管理器：
                        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // 创建普通字符型ClipData
                        val mClipData = ClipData.newPlainText("Label", cardDetails?.data?.holder_name)
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showErrorSnackbar(1,getString(StringIds.copy_s))
                    }
                }
                // Copies the raw pan, without the spaces added for display.
                ViewIds.card_no_layout ->{
                    if (cardDetailBean != null){
                        //获取剪贴板管理器：
                        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // 创建普通字符型ClipData
                        val mClipData = ClipData.newPlainText("Label", cardDetails?.data?.pan)
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showErrorSnackbar(1,getString(StringIds.copy_s))
                    }
                }
                // Copies the expiry in the same formatted form the revealed view shows.
                ViewIds.card_expiry_layout ->{
                    if (cardDetailBean != null){
                        //获取剪贴板管理器：
                        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // 创建普通字符型ClipData
                        val mClipData = ClipData.newPlainText("Label", formatExpiry(cardDetails?.data?.expiry))
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showErrorSnackbar(1,getString(StringIds.copy_s))
                    }
                }
                // Copies the CVV; this row is hidden for cards that are not virtual.
                ViewIds.card_cvc_layout ->{
                    if (cardDetailBean != null){
                        //获取剪贴板管理器：
                        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // 创建普通字符型ClipData
                        val mClipData = ClipData.newPlainText("Label", cardDetails?.data?.cvv)
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showErrorSnackbar(1,getString(StringIds.copy_s))
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the card type row is wired here; the four copy rows get listeners when details are
        // revealed.
        binding.cardTypeLayout.setOnClickListener(this)
        // Pull-to-refresh makes the same two requests as onRetry.
        binding.refreshLayout.setOnRefreshListener {
            presenter.getCardSdkSecret(cardId, false)
            presenter.loadCardDetail(cardId)
        }
        findViewById<TextView>(ViewIds.activity_title).text = getString(StringIds.nimu_card_setting_str_1)
        findViewById<LinearLayout>(ViewIds.btn_back).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.btn_right_layout).visibility = View.GONE
        eventBus = EventBus.getDefault()
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (eventBus != null) {
            if (!eventBus!!.isRegistered(this)) {
                eventBus?.register(this)
            }
        }
        //显示默认信息
        presenter.getCardSdkSecret(cardId, false)
        presenter.loadCardDetail(cardId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the bus stops delivering events to a destroyed activity.
        if (eventBus != null) {
            if (eventBus!!.isRegistered(this)) {
                eventBus?.unregister(this)
            }
        }
    }

    /**
     * Hiding restores the masked values from cardDetailBean and removes the copy icons and row
     * listeners; showing goes through revealCardDetails, which may fetch first.
     */
    private fun toggleCardDetails() {
        if (isRevealed) {
            // 隐藏模式：显示掩码
            isRevealed = false
            binding.eyeIcon.setImageResource(DrawableIds.eye_close)
            binding.userName.text = cardDetailBean?.data?.holder
            binding.cardFaceNo.text = cardDetailBean?.data?.card_no
            binding.cardNo.text = cardDetailBean?.data?.card_no
            binding.cardExpiry.text = cardDetailBean?.data?.expiry
            binding.cardCvc.text = cardDetailBean?.data?.cvv2
            binding.userNameCopy.visibility = View.GONE
            binding.cardNoCopy.visibility = View.GONE
            binding.cardExpiryCopy.visibility = View.GONE
            binding.cardCvcCopy.visibility = View.GONE
            // Without listeners the rows cannot copy while masked.
            binding.userNameLayout.setOnClickListener(null)
            binding.cardNoLayout.setOnClickListener(null)
            binding.cardExpiryLayout.setOnClickListener(null)
            binding.cardCvcLayout.setOnClickListener(null)
        } else {
            revealCardDetails()
        }
    }

    /**
     * Strips everything but digits, then adds a space after each group of four that is not at the
     * end: "1234-5678-9012-3456" becomes "1234 5678 9012 3456" and "1234567890" becomes "1234 5678
     * 90"; null or empty gives "".
     */
    private fun formatCardNumber(cardNumber: String?): String  {
        return if (!TextUtils.isEmpty(cardNumber)){
            // 移除非数字字符
            val cleaned = cardNumber?.replace("[^\\d]".toRegex(), "")
            // 每4位分割并用空格连接
            return cleaned!!.replace("....(?!$)".toRegex(), "$0 ");
        }else ""
    }



    /**
     * Draws the card for the current isRevealed value without changing it. In revealed mode the
     * texts are refreshed only when cardDetails is present, but copy icons and listeners are
     * turned on either way.
     */
    private fun renderCardInfo()  {
            if (!isRevealed) {
                // 隐藏模式：显示掩码
                binding.eyeIcon.setImageResource(DrawableIds.eye_close)
                binding.userName.text = cardDetailBean?.data?.holder
                binding.cardFaceNo.text = cardDetailBean?.data?.card_no
                binding.cardExpiry.text = cardDetailBean?.data?.expiry
                binding.cardCvc.text = cardDetailBean?.data?.cvv2
                binding.cardHolder.text = cardDetailBean?.data?.holder
                binding.cardNo.text = cardDetailBean?.data?.card_no
                binding.userNameCopy.visibility = View.GONE
                binding.cardNoCopy.visibility = View.GONE
                binding.cardExpiryCopy.visibility = View.GONE
                binding.cardCvcCopy.visibility = View.GONE
                binding.userNameLayout.setOnClickListener(null)
                binding.cardNoLayout.setOnClickListener(null)
                binding.cardExpiryLayout.setOnClickListener(null)
                binding.cardCvcLayout.setOnClickListener(null)
            } else {
                // 显示模式：显示完整信息
                binding.eyeIcon.setImageResource(DrawableIds.eye_open)
                if (cardDetails != null ){
                    binding.cardFaceNo.text = formatCardNumber(cardDetails?.data?.pan)
                    binding.userName.text = cardDetails?.data?.holder_name
                    binding.cardHolder.text = cardDetails?.data?.holder_name
                    binding.cardNo.text = formatCardNumber(cardDetails?.data?.pan)
                    binding.cardCvc.text = cardDetails?.data?.cvv
                    binding.cardExpiry.text = formatExpiry(cardDetails?.data?.expiry)
                }
                binding.userNameCopy.visibility = View.VISIBLE
                binding.cardNoCopy.visibility = View.VISIBLE
                binding.cardExpiryCopy.visibility = View.VISIBLE
                binding.cardCvcCopy.visibility = View.VISIBLE
                binding.userNameLayout.setOnClickListener(this)
                binding.cardNoLayout.setOnClickListener(this)
                binding.cardExpiryLayout.setOnClickListener(this)
                binding.cardCvcLayout.setOnClickListener(this)
            }
    }
    /**
     * With cached details, it fills every field and switches to revealed mode. Otherwise it shows
     * loading and requests the secret with copyCardId true, so onCardSdkSecret comes back here
     * once details arrive.
     */
    private fun revealCardDetails() {
        if (cardDetails != null ) {
            binding.cardFaceNo.text =   formatCardNumber(cardDetails?.data?.pan)
            binding.cardNo.text = formatCardNumber(cardDetails?.data?.pan)
            binding.cardHolder.text = cardDetails?.data?.holder_name
            binding.userName.text = cardDetails?.data?.holder_name
            binding.cardCvc.text = cardDetails?.data?.cvv
            binding.cardExpiry.text = formatExpiry(cardDetails?.data?.expiry)
            // isRevealed becomes true only here, after the fields are filled, so a failed fetch
            // leaves the screen masked.
            isRevealed = true
            binding.eyeIcon.setImageResource(DrawableIds.eye_open)
            binding.userNameCopy.visibility = View.VISIBLE
            binding.cardNoCopy.visibility = View.VISIBLE
            binding.cardExpiryCopy.visibility = View.VISIBLE
            binding.cardCvcCopy.visibility = View.VISIBLE
            binding.userNameLayout.setOnClickListener(this)
            binding.cardNoLayout.setOnClickListener(this)
            binding.cardExpiryLayout.setOnClickListener(this)
            binding.cardCvcLayout.setOnClickListener(this)
        }else {
            // Loading is shown as soon as the fetch is requested.
            showLoadingDeferred(this)
            presenter.getCardSdkSecret(cardId, true)
        }
    }

    /**
     * Splits the string into two-character chunks and returns the third chunk, a slash, then the
     * second: "abcdef" gives "ef/cd" and "abcde" gives "e/cd". Four characters or fewer leave no
     * third chunk, so the index throws and the catch returns "", as it does for null or empty
     * input.
     */
    private fun formatExpiry(expiry: String?): String {
        return try {
            if (!TextUtils.isEmpty(expiry)){
                // 按两位一组拆分，取第三组与第二组
                val parts = expiry!!.windowed(2, 2, true)
                parts[2]+"/"+parts[1]
            }else ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * POSTING runs the handler on the posting thread, which EventBus requires for
     * cancelEventDelivery; priority 100 puts it ahead of lower-priority subscribers.
     */
    @Subscribe(priority = 100 , threadMode = ThreadMode.POSTING)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            13->{
                // The toggle touches views, so it runs on the UI thread whatever thread posted the
                // event.
                runOnUiThread { toggleCardDetails() }
                // Cancelling stops lower-priority subscribers from also receiving this type-13
                // event; other types pass through untouched.
                eventBus?.cancelEventDelivery(event)
            }
        }
    }

    /**
     * Helpers that forward to the activity, used from the SDK callbacks, the Handler and
     * revealCardDetails.
     */
    companion object {

        fun showLoadingDeferred(activity: CardDetailActivity) {
            activity.showLoading()
        }

        fun revealDetailsDeferred(activity: CardDetailActivity) {
            activity.revealCardDetails()
        }

        /**
         * Reached only from SDK failure paths started by a reveal request.
         */
        fun showSdkError(activity: CardDetailActivity) {
            val text = activity.getString(StringIds.text_card_sdk_error)
            activity.showErrorSnackbar(2, text)
        }

    }
}
