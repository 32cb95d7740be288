/*
 * Callbacks through which MainPresenter hands the tab host its results, one method per request,
 * each taking the nullable model that request returns. showLoading and hideLoading frame work in
 * progress. onLastSymbolsLoaded carries no data and only signals that a load finished. Two
 * callbacks take different AccountList types: onAccountList the account model, onStockAccounts the
 * stock model.
 */
package unnamed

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
import com.lanlaren.app.model.trade.ReportingEvents
import com.lanlaren.app.model.transfer.TransferCurrencyResult
import com.lanlaren.app.model.upload.UploadImageBean

/**
 * The tab host as MainPresenter reports to it. A failed request reports through BaseView, except
 * the update check, which reports null.
 */
interface MainView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun onTransferCurrencies(t: TransferCurrencyResult?)

    fun onUserInfo(t: UserInfoResult?)

    fun onUserShare(t: UserShareResult?)

    fun onUnReadNoticeResult(t: UnReadNoticeResult?)

    fun onUpdateResult(t: UpdateResult?)

    fun onAvatarUpdated(t: BaseResult?)

    fun onUploadImage(t: UploadImageBean?)

    fun onAccountList(accountList: AccountList?)

    fun onAccountConfig(t: ConfigBean?)

    fun onMenuResult(t: MenuResult?)

    fun onOpenAccount(openAccount: OpenAccount?)

    /**
     * Fully qualified because the imported AccountList is the account package's, which
     * onAccountList takes.
     */
    fun onStockAccounts(t: com.lanlaren.app.model.stock.AccountList?)

    fun onConfigBean(t: GetConfig?)

    /**
     * Apart from showLoading and hideLoading, the only callback here with no result argument.
     */
    fun onLastSymbolsLoaded()

    fun onRadarToken(t: RadarTokenBean?)

    fun onReportingEvents(reportingEvents: ReportingEvents?)

    fun onRocCards(rocCardBean: RocCardListBean?)

    fun onBrokerOnline(t: BrokerOnline?)

    fun onPrivateMessageUnread(t: PrivateMessageUnread?)
}
