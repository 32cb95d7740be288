package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanlaren.app.MyApplication
import com.lanlaren.app.model.account.ApplyStockAccountBean
import com.lanlaren.app.model.account.ConfigData
import com.lanlaren.app.model.account.InternationalRegionsBean
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.stock.AccountList
import com.lanlaren.app.model.stock.GetConfig
import com.lanlaren.app.model.trade.OverviewInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The asset tab's overview: the radar config and the stock accounts, the overview and the unread
 * messages (polled), the residence question of an account application. The config's links and
 * tips are kept in the session, where the trade screens read them.
 */
class MockTradePresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<MockTradeView>(retrofitHelper) {

    private val session: SessionStore
        get() = SessionManager.get(MyApplication.instance)

    /** The stock accounts' reload every 5 s while a live account is listed (startLiveSync). */
    private var liveSync: Disposable? = null

    fun setDepositUrl(url: String?) = session.saveH5DepositUrl(url)

    fun setWithdrawUrl(url: String?) = session.saveH5WithdrawUrl(url)

    fun setFreezeTip(tip: String?) = session.saveFundFreezeTip(tip)

    fun setCfdTip(tip: String?) = session.saveHelpWords(tip)

    fun setUsBondUrl(url: String?) = session.saveSuperUsBondUrl(url)

    fun setHkdBondUrl(url: String?) = session.saveSuperHkBondUrl(url)

    fun setCapitalFundUrl(url: String?) = session.saveCapitalFundUrl(url)

    fun setDepositDialog(text: String?) = session.saveH5DepositDialog(text)

    fun setWithdrawDialog(text: String?) = session.saveH5WithdrawDialog(text)

    fun setCapitalFundDialog(text: String?) = session.saveCapitalFundDialog(text)

    fun setVip(vip: Int) = session.saveVip(vip)

    fun setAccounts(accounts: ArrayList<AccountList.AccountInfo>?) {
        session.saveRadarAccounts(accounts)
        StockAccountCache.saveAccounts(accounts)
    }

    fun getConfigData(): ConfigData? = session.getConfig()

    /** The account mode of the last stock accounts (StockUtils.updateAccountMode): 0, 1 or 2. */
    fun getAccountType(): Int = StockConstants.accountMode

    /** The radar config and the stock accounts, once. */
    fun refreshAccounts() {
        addDisposable(api.radarConfig.compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<GetConfig>(view, false) {
                override fun onNext(t: GetConfig) {
                    view.onConfigLoaded(t)
                }
            }))
        addDisposable(api.stockAccounts.compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<AccountList>(view, false) {
                override fun onNext(t: AccountList) {
                    view.onAccountListLoaded(t)
                }
            }))
    }

    /**
     * The overview and the unread messages, now and 5 s after each answer (or error), until the
     * returned disposable is disposed.
     */
    fun startPolling(): Disposable {
        val polls = CompositeDisposable()
        polls.add(api.getAssetOverview().compose(RxSchedulers.io())
            .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
            .retryWhen { it.delay(5, TimeUnit.SECONDS) }
            .subscribe { info: OverviewInfo -> view.onOverviewLoaded(info) })
        polls.add(api.getPrivateMessageUnread().compose(RxSchedulers.io())
            .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
            .retryWhen { it.delay(5, TimeUnit.SECONDS) }
            .subscribe { unread: PrivateMessageUnread -> view.onUnreadMessages(unread) })
        return polls
    }

    /** Reloads the stock accounts every 5 s, so a live account's figures follow the market. */
    fun startLiveSync() {
        liveSync?.dispose()
        liveSync = api.stockAccounts.compose(RxSchedulers.io())
            .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
            .retryWhen { it.delay(5, TimeUnit.SECONDS) }
            .subscribe { accounts: AccountList -> view.onAccountListLoaded(accounts) }
    }

    /** Ends the live accounts' reload (startLiveSync). */
    fun stopPolling() {
        liveSync?.dispose()
    }

    /** An account application starts with the residence question: the regions to choose from. */
    fun openAccountApply() {
        addDisposable(api.getInternationalRegions().compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<InternationalRegionsBean>(view) {
                override fun onNext(t: InternationalRegionsBean) {
                    view.onRegionsLoaded(t)
                }
            }))
    }

    /** Applies for the account with the chosen region (its country code). */
    fun selectRegion(region: String?) {
        addDisposable(api.applyStockAccount(region).compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<ApplyStockAccountBean>(view) {
                override fun onNext(t: ApplyStockAccountBean) {
                    if (t.code != 0) view.showErrorSnackbar(2, t.msg)
                    view.onApplyResult(t)
                }
            }))
    }

    /** An analytics event with one value. */
    fun logEvent(name: String, value: String?) {
        val params = Bundle()
        params.putString("value", value)
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(name, params)
    }
}
