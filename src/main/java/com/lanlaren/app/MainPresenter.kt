/*
 * Runs the main screen's server requests: each load method calls one BankApiService endpoint and
 * hands the result to a MainView callback, and several show a loader first and hide it on success.
 * Some calls chain. loadAccountConfig continues with loadUpdate after both success and failure.
 * loadLastSymbols stores the symbols in the local database and the profit group in preferences and
 * StockConstants. The three poll methods repeat their request five seconds after each completion
 * or error until their disposable is disposed, and the refresh methods only bundle two loads each.
 */
package com.lanlaren.app

import com.lanlaren.app.db.data.SymbolBean
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.BrokerOnline
import com.lanlaren.app.model.UpdateResult
import com.lanlaren.app.model.UserInfoResult
import com.lanlaren.app.model.account.AccountList
import com.lanlaren.app.model.account.ConfigBean
import com.lanlaren.app.model.card.RocCardListBean
import com.lanlaren.app.model.home.MenuResult
import com.lanlaren.app.model.inbox.UnReadNoticeResult
import com.lanlaren.app.model.openaccount.OpenAccount
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.setting.UserShareResult
import com.lanlaren.app.model.stock.GetConfig
import com.lanlaren.app.model.stock.RadarTokenBean
import com.lanlaren.app.model.stock.SymbolStockListBean
import com.lanlaren.app.model.trade.ReportingEventCallback
import com.lanlaren.app.model.trade.ReportingEvents
import com.lanlaren.app.model.transfer.TransferCurrencyResult
import com.lanlaren.app.model.upload.UploadImageBean
import io.reactivex.CompletableObserver
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONException
import unnamed.ApiObserver
import unnamed.AppPreferences
import unnamed.BankApiService
import unnamed.BaseObserver
import unnamed.BasePresenter
import unnamed.CommonUtils
import unnamed.MainView
import unnamed.RxSchedulers
import unnamed.SessionManager
import unnamed.StockConstants

/**
 * Every request runs through RxSchedulers.io() and is registered with addDisposable so
 * BasePresenter can release it together with the others; the poll* methods return their
 * disposable instead.
 */
class MainPresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<MainView>(retrofitHelper) {
    fun loadTransferCurrencies() {
        // No loader is shown for this request, and the result goes straight to
        // onTransferCurrencies.
        addDisposable(api.getTransferCurrencies()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<TransferCurrencyResult?>(view) {
                override fun onNext(transferCurrencyResult: TransferCurrencyResult?) {
                    view.onTransferCurrencies(transferCurrencyResult)
                }
            }))
    }

    /**
     * isFirst only decides whether the loader appears, while hideLoading runs on every success, so
     * a refresh with isFirst false shows no loader. On failure only ApiObserver's own onError
     * runs.
     */
    fun loadUserInfo(isFirst: Boolean) {
        if (isFirst) {
            view.showLoading()
        }
        addDisposable(api.getUserInfo()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UserInfoResult?>(view) {
                override fun onNext(userInfoResult: UserInfoResult?) {
                    view.hideLoading()
                    view.onUserInfo(userInfoResult)
                }
            }))
    }

    fun loadUserShare() {
        view.showLoading()
        addDisposable(api.getUserShare()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UserShareResult?>(view) {
                override fun onNext(result: UserShareResult?) {
                    view.hideLoading()
                    view.onUserShare(result)
                }
            }))
    }

    fun fetchBaseInfo() {
        view.showLoading()
        // Sends api.logout(); on success only the loader is hidden, and the result is not passed
        // to the view.
        addDisposable(api.logout()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult?>(view) {
                override fun onNext(userInfoResult: BaseResult?) {
                    view.hideLoading()
                }
            }))
    }

    @Throws(JSONException::class)
    fun reportEventCallbacks(data: List<ReportingEventCallback?>?) {
        // ReportingEventsObserver drops the answer, and failures go to ApiObserver's handling with
        // the view.
        addDisposable(api.reportEventsCallback(data)
            .compose(RxSchedulers.io())
            .subscribeWith(ReportingEventsObserver(view)))
    }

    /**
     * A nested class, not an inner one, so it gets the view through its constructor instead of
     * from the presenter.
     */
    internal class ReportingEventsObserver(view: MainView?) :
        ApiObserver<BaseResult?>(view) {
        override fun onNext(userInfoResult: BaseResult?) {
        }
    }

    /**
     * Polls like pollRocCards, and the caller owns the returned disposable.
     */
    fun pollUnreadNotices(): Disposable? {
        // Unlike pollRocCards, each tick also calls hideLoading before handing the result to the
        // view.
        return api.getUnreadNotice()
            .compose(RxSchedulers.io())
            .repeatWhen { delayFlowable(it) }
            .retryWhen { delayThrowableFlowable(it) }
            .subscribe { noticeResult: UnReadNoticeResult ->
                view.hideLoading()
                view.onUnReadNoticeResult(noticeResult)
            }
    }

    fun loadUpdate() {
        view.showLoading()
        addDisposable(api.updateApp()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UpdateResult?>(view) {
                override fun onNext(updateResult: UpdateResult?) {
                    view.hideLoading()
                    view.onUpdateResult(updateResult)
                }

                // On failure the loader is still hidden and the view gets onUpdateResult(null), so
                // the screen does not wait on a missing update result.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.hideLoading()
                    view.onUpdateResult(null)
                }
            }))
    }

    fun updateAvatar(avatarPath: String) {
        view.showLoading()
        // The path is handed to uploadAvatar as is, and the view gets the raw BaseResult in
        // onAvatarUpdated.
        addDisposable(api.uploadAvatar(avatarPath)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult?>(view) {
                override fun onNext(baseResult: BaseResult?) {
                    view.hideLoading()
                    view.onAvatarUpdated(baseResult)
                }
            }))
    }

    //批量上传图片
    fun uploadImages(list: ArrayList<ByteArray>) {
        // The whole list goes to uploadImages in one call, and one UploadImageBean comes back; no
        // loader is shown.
        addDisposable(api.uploadImages(list)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UploadImageBean?>(view) {
                override fun onNext(baseResult: UploadImageBean?) {
                    view.onUploadImage(baseResult)
                }
            }))
    }

    fun loadAccountList(isFirst: Boolean) {
        // No loader is shown, and ApiObserver gets two extra false flags that most calls here
        // leave out.
        addDisposable(api.getAccounts("")
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<AccountList?>(view, false, false) {
                override fun onNext(accountList: AccountList?) {
                    view.onAccountList(accountList)
                }
            }))
    }

    /**
     * The update check follows the config, answered or failed, so that the launch routing that
     * the update result leads to finds the config stored.
     */
    fun loadAccountConfig() {
        addDisposable(api.getConfig()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<ConfigBean?>(view) {
                override fun onNext(configBean: ConfigBean?) {
                    view.onAccountConfig(configBean)
                    // Called after onAccountConfig, so the config reaches the view before the
                    // update check starts.
                    loadUpdate()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // super.onError runs first, so ApiObserver handles the config failure before
                    // the update check begins.
                    loadUpdate()
                }
            }))
    }

    fun loadMenu() {
        addDisposable(api.homeMenu
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<MenuResult?>(view, false) {
                override fun onNext(menuResult: MenuResult?) {
                    view.onMenuResult(menuResult)
                }
            }))
    }

    fun loadOpenAccount(isFirst: Boolean = false) {
        // The default false lets refreshAccountData reload without a loader, and hideLoading still
        // runs on success.
        if (isFirst) view.showLoading()
        addDisposable(api.openAccountState
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<OpenAccount?>(view) {
                override fun onNext(openAccount: OpenAccount?) {
                    view.hideLoading()
                    view.onOpenAccount(openAccount)
                }
            }))
    }

    fun loadStockAccounts() {
        // Uses the stock package's AccountList, a different type from the one loadAccountList
        // receives.
        addDisposable(api.stockAccounts
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<com.lanlaren.app.model.stock.AccountList?>(view) {
                override fun onNext(accountList: com.lanlaren.app.model.stock.AccountList?) {
                    view.onStockAccounts(accountList)
                }
            }))
    }

    fun loadStockConfig(isFirst: Boolean) {
        if (isFirst) view.showLoading()
        addDisposable(api.radarConfig
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<GetConfig?>(view) {
                override fun onNext(getConfig: GetConfig?) {
                    view.hideLoading()
                    view.onConfigBean(getConfig)
                }
            }))
    }

    /**
     * Subscribed to insertAll's Completable. Only onComplete acts, by telling the view the symbols
     * are stored. The Disposable from onSubscribe is not kept, so the insert is not released
     * through addDisposable.
     */
    class SymbolSyncObserver(private val presenter: MainPresenter) :
        CompletableObserver {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onComplete() {
            // presenter.view is read at completion time, so the view current at that moment
            // receives the callback.
            presenter.view.onLastSymbolsLoaded()
        }

        override fun onError(e: Throwable) {
        }
    }

    fun loadLastSymbols() {
        addDisposable(api.radarSymbols
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<SymbolStockListBean?>(view) {
                override fun onNext(symbolStockList: SymbolStockListBean?) {
                    // The view hears onLastSymbolsLoaded only after the insert finishes; when
                    // symbols are absent or the insert fails, no callback is made.
                    if (symbolStockList != null && symbolStockList.data != null) {
                        val list: ArrayList<SymbolBean>? = symbolStockList.data.symbols
                        if (list != null) {
                            MyApplication.instance.database.symbolDao()
                                .insertAll(list)
                                .subscribe(SymbolSyncObserver(this@MainPresenter))
                        }
                    }
                    // The profit group is handled apart from the symbols, so it is stored even
                    // when the symbols list is null.
                    if (symbolStockList != null && symbolStockList.data != null) {
                        val array: ArrayList<String>? = symbolStockList.data.est_profit_group
                        if (array != null) {
                            val buffer: StringBuffer = StringBuffer()
                            // Joins the entries with commas and no trailing comma: ["a", "b", "c"]
                            // gives "a,b,c", and an empty list gives an empty string.
                            for (i in array.indices) {
                                if (i != array.size - 1) {
                                    buffer.append(array.get(i)).append(",")
                                } else {
                                    buffer.append(array.get(i))
                                }
                            }
                            StockConstants.estProfitGroup = array
                            // commit() writes the preference synchronously on the calling thread.
                            AppPreferences.getPreferences().edit().putString("profit_loss_est_list", buffer.toString()).commit()
                        }
                    }
                }
            }))
    }

    fun loadRadarToken() {
        addDisposable(api.radarToken
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<RadarTokenBean?>(view) {
                override fun onNext(radarTokenBean: RadarTokenBean?) {
                    view.onRadarToken(radarTokenBean)
                }
            }))
    }

    /**
     * Polls like pollRocCards, and the caller owns the returned disposable.
     */
    fun pollReportingEvents(): Disposable? {
        // Each tick goes to onReportingEvents, and no loader is touched.
        return api.reportingEvents
            .compose(RxSchedulers.io())
            .repeatWhen { delayFlowable(it) }
            .retryWhen { delayThrowableFlowable(it) }
            .subscribe { reportingEvents: ReportingEvents -> view.onReportingEvents(reportingEvents) }
    }

    fun loadPrivateMessageUnread() {
        addDisposable(api.getPrivateMessageUnread()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<PrivateMessageUnread?>(view) {
                override fun onNext(t: PrivateMessageUnread?) {
                    view.onPrivateMessageUnread(t)
                }
            }))
    }

    fun loadBrokerOnline() {
        addDisposable(api.getBrokerOnline()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BrokerOnline?>(view) {
                override fun onNext(t: BrokerOnline?) {
                    view.onBrokerOnline(t)
                }
            }))
    }

    /**
     * Sends the click statistic of [pos] (e.g. "bano_click_didao_shouye") for the signed-in user;
     * its answer is ignored.
     */
    fun trackClick(pos: String?) {
        // The uid is read when the click is tracked, so it follows the session at that moment.
        val uid = SessionManager.get(MyApplication.instance).getUid()
        // A bare BaseObserver subscribes, so the ResponseBody is discarded.
        addDisposable(api.sendStatistics(CommonUtils.buildPageStatUrl(uid, pos))
            .compose(RxSchedulers.io())
            .subscribeWith(BaseObserver<ResponseBody>()))
    }

    /**
     * Reloads the user's own data: the profile and the account-opening state.
     */
    fun refreshAccountData() {
        // Both requests start together, and their callbacks may arrive in either order.
        loadUserInfo(false)
        loadOpenAccount()
    }

    /**
     * Reloads what the asset tab shows: the bank accounts and the stock accounts.
     */
    fun refreshAssets() {
        // Neither method calls showLoading, and the two results reach the view independently.
        loadAccountList(false)
        loadStockAccounts()
    }

    /**
     * repeatWhen turns each completion into a notification that re-subscribes once it has been
     * delayed five seconds. retryWhen does the same for each error, so failures never reach the
     * subscriber and polling never stops on its own. If a request takes 1 s, a new one starts
     * about every 6 s. The disposable is not registered with addDisposable, so the caller must
     * dispose it to stop polling.
     */
    fun pollRocCards(): Disposable? {
        return api.rocCardList
            .compose(RxSchedulers.io())
            .repeatWhen { delayFlowable(it) }
            .retryWhen { delayThrowableFlowable(it) }
            .subscribe { bean: RocCardListBean -> view.onRocCards(bean) }
    }

    companion object {
        /**
         * Delays each completion notification by five seconds, and nothing limits how many repeats
         * follow.
         */
        private fun <T : Any> delayFlowable(it: Flowable<T>): Flowable<T> {
            return it.delay(5, TimeUnit.SECONDS)
        }

        private fun <T : Any> delayThrowableFlowable(throwableFlowable: Flowable<T>): Flowable<T> {
            // Every error notification is delayed five seconds and never turned back into an
            // error, so retries are unbounded and the subscriber never sees the Throwable.
            return throwableFlowable.delay(5, TimeUnit.SECONDS)
        }
    }
}
