package com.lanlaren.app

import com.lanlaren.app.db.data.SymbolBean
import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.UpdateResult
import com.lanlaren.app.model.UserInfoResult
import com.lanlaren.app.model.account.AccountList
import com.lanlaren.app.model.account.ConfigBean
import com.lanlaren.app.model.card.RocCardListBean
import com.lanlaren.app.model.home.MenuResult
import com.lanlaren.app.model.inbox.UnReadNoticeResult
import com.lanlaren.app.model.openaccount.OpenAccount
import com.lanlaren.app.model.setting.UserShareResult
import com.lanlaren.app.model.stock.GetConfig
import com.lanlaren.app.model.stock.RadarTokenBean
import com.lanlaren.app.model.stock.SymbolStockListBean
import com.lanlaren.app.model.trade.ReportingEventCallback
import com.lanlaren.app.model.trade.ReportingEvents
import com.lanlaren.app.model.transfer.TransferCurrencyResult
import com.lanlaren.app.model.upload.UploadImageBean
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONException
import unnamed.ApiObserver
import unnamed.AppDataView
import unnamed.AppPreferences
import unnamed.BankApiService
import unnamed.BasePresenter
import unnamed.RxCompletableObserver
import unnamed.RxDisposable
import unnamed.RxFlowable
import unnamed.RxSchedulers
import unnamed.StockConstants

/**
 * Every request runs through RxSchedulers.io() and is registered with addDisposable so
 * BasePresenter can release it together with the others; fetchRocCards is the one that returns its
 * disposable instead.
 */
class AppDataPresenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<AppDataView>(retrofitHelper) {
    fun fetchTransferCurrency() {
        addDisposable(api.getTransferCurrencies()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<TransferCurrencyResult?>(view) {
                override fun onNext(transferCurrencyResult: TransferCurrencyResult?) {
                    view.showTransferCurrency(transferCurrencyResult)
                }
            }))
    }

    /**
     * isFirst only decides whether a loader is shown; hideLoading runs on every successful
     * response either way.
     */
    fun fetchUserInfo(isFirst: Boolean) {
        if (isFirst) {
            view.showLoading()
        }
        addDisposable(api.getUserInfo()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UserInfoResult?>(view) {
                override fun onNext(userInfoResult: UserInfoResult?) {
                    view.hideLoading()
                    view.showUserInfo(userInfoResult)
                }
            }))
    }

    fun fetchUserShare() {
        view.showLoading()
        addDisposable(api.getUserShare()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UserShareResult?>(view) {
                override fun onNext(result: UserShareResult?) {
                    view.hideLoading()
                    view.showUserShare(result)
                }
            }))
    }

    fun fetchBaseInfo() {
        view.showLoading()
        addDisposable(api.logout()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult?>(view) {
                override fun onNext(userInfoResult: BaseResult?) {
                    view.hideLoading()
                }
            }))
    }

    @Throws(JSONException::class)
    fun reportEvents(data: List<ReportingEventCallback?>?) {
        addDisposable(api.reportEventsCallback(data)
            .compose(RxSchedulers.io())
            .subscribeWith(ReportingEventsObserver(view)))
    }

    /**
     * Reporting results are discarded; only ApiObserver's default error handling applies.
     */
    internal class ReportingEventsObserver(view: AppDataView?) :
        ApiObserver<BaseResult?>(view) {
        override fun onNext(userInfoResult: BaseResult?) {
        }
    }

    fun fetchUnreadNotice() {
        addDisposable(api.getUnreadNotice()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UnReadNoticeResult?>(view) {
                override fun onNext(noticeResult: UnReadNoticeResult?) {
                    // hideLoading runs even though this request never shows a loader, so it also
                    // clears a loader started by another request.
                    view.hideLoading()
                    view.showUnreadNotice(noticeResult)
                }
            }))
    }

    fun fetchUpdate() {
        view.showLoading()
        addDisposable(api.updateApp()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UpdateResult?>(view) {
                override fun onNext(updateResult: UpdateResult?) {
                    view.hideLoading()
                    view.showUpdate(updateResult)
                }

                // On failure the loader is still hidden and the view gets showUpdate(null), so the
                // screen does not wait on a missing update result.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.hideLoading()
                    view.showUpdate(null)
                }
            }))
    }

    fun uploadAvatar(avatarPath: String) {
        view.showLoading()
        addDisposable(api.uploadAvatar(avatarPath)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<BaseResult?>(view) {
                override fun onNext(baseResult: BaseResult?) {
                    view.hideLoading()
                    view.onAvatarUploaded(baseResult)
                }
            }))
    }

    //批量上传图片
    fun uploadImages(list: ArrayList<ByteArray>) {
        addDisposable(api.uploadImages(list)
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<UploadImageBean?>(view) {
                override fun onNext(baseResult: UploadImageBean?) {
                    view.onImagesUploaded(baseResult)
                }
            }))
    }

    fun fetchAccountList(isFirst: Boolean) {
        addDisposable(api.getAccounts("")
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<AccountList?>(view, false, false) {
                override fun onNext(accountList: AccountList?) {
                    view.showAccountList(accountList)
                }
            }))
    }

    fun fetchConfig() {
        addDisposable(api.getConfig()
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<ConfigBean?>(view) {
                override fun onNext(configBean: ConfigBean?) {
                    view.showConfig(configBean)
                }
            }))
    }

    fun fetchMenu() {
        addDisposable(api.homeMenu
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<MenuResult?>(view, false) {
                override fun onNext(menuResult: MenuResult?) {
                    view.showMenu(menuResult)
                }
            }))
    }

    fun fetchOpenAccount(isFirst: Boolean) {
        if (isFirst) view.showLoading()
        addDisposable(api.openAccountState
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<OpenAccount?>(view) {
                override fun onNext(openAccount: OpenAccount?) {
                    view.hideLoading()
                    view.showOpenAccount(openAccount)
                }
            }))
    }

    fun fetchStockAccounts() {
        addDisposable(api.stockAccounts
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<com.lanlaren.app.model.stock.AccountList?>(view) {
                override fun onNext(accountList: com.lanlaren.app.model.stock.AccountList?) {
                    view.showStockAccounts(accountList)
                }
            }))
    }

    fun fetchStockConfig() {
        addDisposable(api.radarConfig
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<GetConfig?>(view) {
                override fun onNext(getConfig: GetConfig?) {
                    view.hideLoading()
                    view.showStockConfig(getConfig)
                }
            }))
    }

    /**
     * Notifies the view when the local symbol insert completes; subscription and errors are
     * ignored.
     */
    class SymbolSyncObserver(private val presenter: AppDataPresenter) :
        RxCompletableObserver {
        override fun onSubscribe(d: RxDisposable) {
        }

        override fun onComplete() {
            presenter.view.onSymbolSyncComplete()
        }

        override fun onError(e: Throwable) {
        }
    }

    fun fetchSymbolStockList() {
        addDisposable(api.radarSymbols
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<SymbolStockListBean?>(view) {
                override fun onNext(symbolStockList: SymbolStockListBean?) {
                    // The view hears onSymbolSyncComplete only after the insert finishes; when
                    // symbols are absent or the insert fails, no callback is made.
                    if (symbolStockList != null && symbolStockList.data != null) {
                        val list: ArrayList<SymbolBean>? = symbolStockList.data.symbols
                        if (list != null) {
                            MyApplication.getInstance().database.symbolDao()
                                .insertAll(list)
                                .subscribe(SymbolSyncObserver(this@AppDataPresenter))
                        }
                    }
                    if (symbolStockList != null && symbolStockList.data != null) {
                        val array: ArrayList<String>? = symbolStockList.data.est_profit_group
                        if (array != null) {
                            // Joins with commas and no trailing separator, e.g. ["a","b","c"]
                            // becomes "a,b,c"; an empty list stores "" and still replaces the
                            // previous value.
                            val buffer: StringBuffer = StringBuffer()
                            for (i in array.indices) {
                                if (i != array.size - 1) {
                                    buffer.append(array.get(i)).append(",")
                                } else {
                                    buffer.append(array.get(i))
                                }
                            }
                            StockConstants.estProfitGroup = array
                            // commit() writes synchronously, so the stored list matches
                            // StockConstants.estProfitGroup once this returns.
                            AppPreferences.getPreferences().edit().putString("profit_loss_est_list", buffer.toString()).commit()
                        }
                    }
                }
            }))
    }

    fun fetchRadarToken() {
        addDisposable(api.radarToken
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<RadarTokenBean?>(view) {
                override fun onNext(radarTokenBean: RadarTokenBean?) {
                    view.showRadarToken(radarTokenBean)
                }
            }))
    }

    fun fetchReportingEvents() {
        addDisposable(api.reportingEvents
            .compose(RxSchedulers.io())
            .subscribeWith(object : ApiObserver<ReportingEvents?>(view) {
                override fun onNext(reportingEvents: ReportingEvents?) {
                    view.showReportingEvents(reportingEvents)
                }
            }))
    }

    /**
     * This polls without end: repeatWhen subscribes again 5 s after each completion and retryWhen
     * 5 s after each error. It is not passed to addDisposable, so the caller owns the returned
     * disposable and must dispose it to stop polling.
     */
    fun fetchRocCards(): RxDisposable? {
        return api.rocCardList
            .compose(RxSchedulers.io())
            .repeatWhen { delayFlowable(it) }
            .retryWhen { delayThrowableFlowable(it) }
            .subscribeNext { bean: RocCardListBean -> view.showRocCards(bean) }
    }

    companion object {
        /**
         * Each completion signal is shifted by 5 s, e.g. a response finishing at t=0 triggers the
         * next request at t=5 s.
         */
        private fun <T> delayFlowable(it: RxFlowable<T>): RxFlowable<T> {
            return it.delay(5, TimeUnit.SECONDS)
        }

        /**
         * Each error is delayed by 5 s before the retry instead of being passed to the subscriber.
         */
        private fun <T> delayThrowableFlowable(throwableFlowable: RxFlowable<T>): RxFlowable<T> {
            return throwableFlowable.delay(5, TimeUnit.SECONDS)
        }
    }
}
