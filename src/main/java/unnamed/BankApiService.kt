/*
 * Declares each bank endpoint for Retrofit as a method or property whose call gives an RxJava
 * Flowable, and a request goes out when that Flowable is subscribed to. Path annotations give the
 * relative route. @Query values go into the URL, @Field and @FieldMap values into a form-encoded
 * body, and @Multipart calls send parts. @JvmSuppressWildcards lets Java callers see generic
 * parameters such as List<ReportingEventCallback?> without wildcards. pollQuotes wraps
 * getStockRequest: it decodes each protobuf body with StockInstInfoResult.ADAPTER, use closes the
 * body, and it resubscribes 3 s after each answer or error, so it keeps polling until disposed.
 */
package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.BrokerOnline
import com.lanlaren.app.model.HomeLatestPrivateMessage
import com.lanlaren.app.model.HomePageBean
import com.lanlaren.app.model.UpdateResult
import com.lanlaren.app.model.UserInfoResult
import com.lanlaren.app.model.account.AccountList
import com.lanlaren.app.model.account.ConfigBean
import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoSubmitBean
import com.lanlaren.app.model.account.SavingAccountDetailsBean
import com.lanlaren.app.model.nimucard.AddressDetailsResult
import com.lanlaren.app.model.nimucard.NimuCardDetailsResult
import com.lanlaren.app.model.nimucard.SearchAddressResult
import com.lanlaren.app.model.nimucard.VirtualCardAboutInfoResult
import com.lanlaren.app.model.pfbean.StockInstInfoResult
import com.lanlaren.app.model.card.RocCardListBean
import com.lanlaren.app.model.home.MenuResult
import com.lanlaren.app.model.inbox.UnReadNoticeResult
import com.lanlaren.app.model.openaccount.OpenAccount
import com.lanlaren.app.model.flows.OutFlowsResult
import com.lanlaren.app.model.pay.BankContacts
import com.lanlaren.app.model.pay.BanoCheckFriend
import com.lanlaren.app.model.pay.BanoFriends
import com.lanlaren.app.model.setting.PrivateMessageUnread
import com.lanlaren.app.model.setting.UserShareResult
import com.lanlaren.app.model.stock.DiscoveryCategoriesBean
import com.lanlaren.app.model.stock.DiscoveryItemBean
import com.lanlaren.app.model.stock.DynamicDetailBean
import com.lanlaren.app.model.stock.FavoriteStockINfo
import com.lanlaren.app.model.stock.GetlabelCardinfoBean
import com.lanlaren.app.model.stock.GetConfig
import com.lanlaren.app.model.stock.InstrumentInfoIncludeCFD
import com.lanlaren.app.model.stock.OrderDetail
import com.lanlaren.app.model.stock.OrdersPreviewBean
import com.lanlaren.app.model.stock.PlaceOrderResult
import com.lanlaren.app.model.stock.RadarTokenBean
import com.lanlaren.app.model.stock.SearchStockBean
import com.lanlaren.app.model.stock.SelfStockLine
import com.lanlaren.app.model.stock.ShowDepthBean
import com.lanlaren.app.model.stock.SingleAccount
import com.lanlaren.app.model.stock.StockCommonTabsBean
import com.lanlaren.app.model.stock.StockTradingButtonInfoBean
import com.lanlaren.app.model.stock.SymbolStockListBean
import com.lanlaren.app.model.stock.TradeFactors
import com.lanlaren.app.model.stock.UserFavoriteStocks
import com.lanlaren.app.model.trade.ReportingEventCallback
import com.lanlaren.app.model.trade.ReportingEvents
import com.lanlaren.app.model.transfer.TransferCurrencyResult
import com.lanlaren.app.model.upload.UploadFileBean
import com.lanlaren.app.model.upload.UploadImageBean
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The bank's API, relative to the app's server address. Every call answers once and completes;
 * JSON answers carry the {code, msg, data} envelope with code 0 on success, and the quote calls
 * answer with protobuf bytes that the callers decode themselves.
 */
@JvmSuppressWildcards
interface BankApiService {

    // app and user

    @GET("app/config")
    fun getConfig(): Flowable<ConfigBean>

    @get:GET("app/menu")
    val homeMenu: Flowable<MenuResult>

    /** The installed version travels in the client's app-version header. */
    @GET("app/update")
    fun updateApp(): Flowable<UpdateResult>

    /**
     * The language code goes as the form field language in a POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("app/language")
    fun uploadLanguage(@Field("language") language: String): Flowable<BaseResult>

    /**
     * The user's profile; the call has no parameters, so identity comes only from the client's
     * headers or session.
     */
    @GET("user/info")
    fun getUserInfo(): Flowable<UserInfoResult>

    /**
     * The user's sharing data, as a plain GET.
     */
    @GET("user/share")
    fun getUserShare(): Flowable<UserShareResult>

    /**
     * The avatar goes as a string form field named avatar, not as file bytes.
     */
    @FormUrlEncoded
    @POST("user/avatar")
    fun uploadAvatar(@Field("avatar") avatarPath: String): Flowable<BaseResult>

    /**
     * There are no fields or body here, so Retrofit sends the POST with an empty body.
     */
    @POST("user/logout")
    fun logout(): Flowable<BaseResult>

    /**
     * The open-account state, read as a property; each subscription asks the server again.
     */
    @get:GET("open-account/state")
    val openAccountState: Flowable<OpenAccount>

    /**
     * The currencies offered for transfers.
     */
    @GET("transfer/currencies")
    fun getTransferCurrencies(): Flowable<TransferCurrencyResult>

    // accounts and cards

    @GET("accounts")
    fun getAccounts(@Query("type") type: String): Flowable<AccountList>

    /**
     * The stock model's AccountList is written in full because the name AccountList is already
     * imported for the account model.
     */
    @get:GET("stock/accounts")
    val stockAccounts: Flowable<com.lanlaren.app.model.stock.AccountList>

    /**
     * A null account drops the account query parameter from the URL.
     */
    @GET("stock/accounts/detail")
    fun getAssetDetail(@Query("account") account: String?): Flowable<SingleAccount>

    @get:GET("cards/roc")
    val rocCardList: Flowable<RocCardListBean>

    // events, notices and messages

    @get:GET("events")
    val reportingEvents: Flowable<ReportingEvents>

    /**
     * The list goes as the JSON or converted request body, through Retrofit's configured
     * converter. A null list is passed to the converter as is.
     */
    @POST("events/callback")
    fun reportEventsCallback(@Body callbacks: List<ReportingEventCallback?>?): Flowable<BaseResult>

    /**
     * The count of unread notices.
     */
    @GET("notices/unread")
    fun getUnreadNotice(): Flowable<UnReadNoticeResult>

    /**
     * Unread private messages.
     */
    @GET("messages/private/unread")
    fun getPrivateMessageUnread(): Flowable<PrivateMessageUnread>

    /**
     * The latest private message shown on the home page.
     */
    @GET("messages/private/latest")
    fun getHomeLatestPrivateMessage(): Flowable<HomeLatestPrivateMessage>

    /**
     * The broker's online state.
     */
    @GET("broker/online")
    fun getBrokerOnline(): Flowable<BrokerOnline>

    /**
     * retryCount is an Int, so retry_count is always in the query, 0 included.
     */
    @GET("home/page")
    fun getHomePage(@Query("retry_count") retryCount: Int): Flowable<HomePageBean>

    /** The statistics URL is absolute: it goes to the statistics host, not to the bank. */
    @GET
    fun sendStatistics(@Url url: String): Flowable<ResponseBody>

    // uploads: one part per file

    @Multipart
    @POST("upload/images")
    fun uploadImages(@Part("images") images: ArrayList<ByteArray>): Flowable<UploadImageBean>

    /**
     * The same image parts as uploadImages, but the answer comes back as a raw ResponseBody that
     * the caller must read and close.
     */
    @Multipart
    @POST("upload/cdn")
    fun uploadCdnForResponse(@Part("images") images: ArrayList<ByteArray>): Flowable<ResponseBody>

    /**
     * The files go as parts named files, with a typed UploadFileBean answer.
     */
    @Multipart
    @POST("upload/files")
    fun uploadFiles(@Part("files") files: ArrayList<ByteArray>): Flowable<UploadFileBean>

    /**
     * The same file parts as uploadFiles, but the raw body is handed back, and the caller closes
     * it.
     */
    @Multipart
    @POST("upload/documents")
    fun uploadFilesForResponse(@Part("files") files: ArrayList<ByteArray>): Flowable<ResponseBody>

    /**
     * The file's content comes as a raw body; the id travels as the query parameter id.
     */
    @GET("files")
    fun getFileById(@Query("id") fileId: String): Flowable<ResponseBody>

    // the web pages' own requests: url relative to the server or absolute, sent with the method
    // the page asks for

    @FormUrlEncoded
    @POST
    fun requestBase(
        @Url url: String,
        @Field("param") param: String?,
        @Header("X-HTTP-Method-Override") method: String,
        @Field("auth_type") authType: Int,
        @Field("encrypt") encJson: String?
    ): Flowable<ResponseBody>

    // friends and security code

    @FormUrlEncoded
    @POST("friends")
    fun addFriend(@Field("fuid") fuid: String, @Field("name") name: String): Flowable<BaseResult>

    /**
     * The phone number goes in the query string, URL-encoded by Retrofit.
     */
    @GET("friends/check")
    fun checkFriend(@Query("phone") phone: String): Flowable<BanoCheckFriend>

    /**
     * A null security_code or birth is left out of the form; validate_type is always sent.
     */
    @FormUrlEncoded
    @POST("security-code/verify")
    fun verifySecurityCodeForModify(
        @Field("security_code") securityCode: String?,
        @Field("validate_type") validateType: String,
        @Field("birth") birth: String?
    ): Flowable<BaseResult>

    /**
     * Checks the format of a security code before it is set; a null code is omitted.
     */
    @FormUrlEncoded
    @POST("security-code/check")
    fun checkSecurityCodeFormat(@Field("security_code") securityCode: String?): Flowable<BaseResult>

    /**
     * Sets the security code; a null code leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("security-code")
    fun setSecurityCode(@Field("security_code") securityCode: String?): Flowable<BaseResult>

    // radar (quotes service) and quotes

    @get:GET("radar/config")
    val radarConfig: Flowable<GetConfig>

    /**
     * The quotes service's token, read as a property.
     */
    @get:GET("radar/token")
    val radarToken: Flowable<RadarTokenBean>

    /**
     * The quotes service's symbol list.
     */
    @get:GET("radar/symbols")
    val radarSymbols: Flowable<SymbolStockListBean>

    /**
     * ids takes comma-separated symbols, as pollQuotes passes them. A null delay omits the
     * parameter. The protobuf answer is left undecoded.
     */
    @GET("quotes/info")
    fun getStockRequest(
        @Query("ids") ids: String,
        @Query("type") type: String,
        @Query("delay") delay: String?
    ): Flowable<ResponseBody>

    /**
     * The timeline for one stock id, as protobuf bytes that the caller decodes and closes.
     */
    @GET("quotes/timeline")
    fun getHourLineRequest(@Query("id") stockId: String, @Query("delay") delay: String?): Flowable<ResponseBody>

    /**
     * b, n, a and type are sent as given under those names, and delay is dropped when null. The
     * answer is protobuf bytes.
     */
    @GET("quotes/kline")
    fun getStockLine(
        @Query("id") stockId: String,
        @Query("type") type: String,
        @Query("b") b: String,
        @Query("n") n: String,
        @Query("a") a: String,
        @Query("delay") delay: String?
    ): Flowable<ResponseBody>

    /**
     * Like getStockLine without b; the answer is again a raw protobuf body.
     */
    @GET("quotes/kline/init")
    fun getStockLineInit(
        @Query("id") stockId: String,
        @Query("type") type: String,
        @Query("n") n: String,
        @Query("a") a: String,
        @Query("delay") delay: String?
    ): Flowable<ResponseBody>

    /**
     * Unlike the other quote calls, this one is decoded from JSON into SelfStockLine. The stock
     * ids go as the query parameter ids.
     */
    @GET("quotes/self-stock-line")
    fun getSelfStockLine(@Query("ids") stockId: String): Flowable<SelfStockLine>

    // trading

    @GET("stock/instrument")
    fun getInstrumentInfo(@Query("symbol") symbol: String?): Flowable<InstrumentInfoIncludeCFD>

    /**
     * The trading buttons for a symbol; symbol is non-null, so it is always sent.
     */
    @GET("stock/trading-button")
    fun getStockTradingButtonInfo(@Query("symbol") symbol: String): Flowable<StockTradingButtonInfoBean>

    /**
     * The tabs for a stock; a null id omits the query.
     */
    @GET("stock/tabs")
    fun getStockTypeList(@Query("id") stockId: String?): Flowable<StockCommonTabsBean>

    /**
     * All four parameters are optional, and each null one is left out of the URL.
     */
    @GET("stock/trade-factors")
    fun requestTradeFactors(
        @Query("accounts") accounts: String?,
        @Query("symbol") symbol: String?,
        @Query("exchange") exchange: String?,
        @Query("extra") extra: String?
    ): Flowable<TradeFactors>

    /**
     * Same path as getStockOrdersByType, without type. Both parameters are dropped from the URL
     * when null.
     */
    @GET("stock/orders")
    fun getStockOrders(@Query("order_id") orderId: String?, @Query("account") account: String?): Flowable<OrderDetail>

    /**
     * Adding and deleting favourites are both POSTs; a null id leaves the form field out.
     */
    @FormUrlEncoded
    @POST("stock/favorites")
    fun addUserFavoriteStock(@Field("id") stockId: String?): Flowable<BaseResult>

    /**
     * Deletion uses its own path rather than the HTTP DELETE method.
     */
    @FormUrlEncoded
    @POST("stock/favorites/delete")
    fun deleteFavoriteStock(@Field("id") stockId: String?): Flowable<BaseResult>

    /**
     * Whether a stock is in the user's favourites.
     */
    @GET("stock/favorites/check")
    fun checkFavoriteStock(@Query("id") stockId: String?): Flowable<FavoriteStockINfo>

    /** tiered_margin goes as one field per tier, each in Tiered_Margin's toString form. */
    @FormUrlEncoded
    @POST("stock/orders/preview")
    fun previewOrder(
        @Field("account") account: String?,
        @Field("symbol") symbol: String?,
        @Field("instrument_type") instrumentType: Int,
        @Field("exchange") exchange: String?,
        @Field("order_type") orderType: Int,
        @Field("side") side: Int,
        @Field("qty") qty: String?,
        @Field("price") price: String?,
        @Field("client_order_id") clientOrderId: String?,
        @Field("take_profit") takeProfit: String?,
        @Field("stop_loss") stopLoss: String?,
        @Field("order_to_close") orderToClose: String?,
        @Field("action") action: String?,
        @Field("leverage") leverage: String?,
        @Field("verify") verify: String?,
        @Field("tiered_margin") tieredMargin: ArrayList<TradeFactors.Tiered_Margin>?
    ): Flowable<OrdersPreviewBean>

    /**
     * Takes the same fields as previewOrder, except preview_id where the preview has verify. Each
     * null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("stock/orders")
    fun placeStockOrder(
        @Field("account") account: String?,
        @Field("symbol") symbol: String?,
        @Field("instrument_type") instrumentType: Int,
        @Field("exchange") exchange: String?,
        @Field("order_type") orderType: Int,
        @Field("side") side: Int,
        @Field("qty") qty: String?,
        @Field("price") price: String?,
        @Field("client_order_id") clientOrderId: String?,
        @Field("take_profit") takeProfit: String?,
        @Field("stop_loss") stopLoss: String?,
        @Field("order_to_close") orderToClose: String?,
        @Field("action") action: String?,
        @Field("leverage") leverage: String?,
        @Field("preview_id") previewId: String?,
        @Field("tiered_margin") tieredMargin: ArrayList<TradeFactors.Tiered_Margin>?
    ): Flowable<PlaceOrderResult>

    // home, quotation, settings and service tabs

    @GET("stock/favorites")
    fun getUserFavoriteStocks(): Flowable<UserFavoriteStocks>

    /** Every stock the user can look up and add, each marked whether it is a favourite (isadd). */
    @GET("stock/search-list")
    fun getSearchStockList(): Flowable<SearchStockBean>

    // asset, positions, pending orders, order records

    @GET("asset/overview")
    fun getAssetOverview(): Flowable<com.lanlaren.app.model.trade.OverviewInfo>

    /**
     * The regions for which a stock account can be applied for.
     */
    @GET("stock/account/regions")
    fun getInternationalRegions(): Flowable<com.lanlaren.app.model.account.InternationalRegionsBean>

    /**
     * A null region leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("stock/account/apply")
    fun applyStockAccount(@Field("region") region: String?): Flowable<com.lanlaren.app.model.account.ApplyStockAccountBean>

    /**
     * The positions of one account, or of none named when account is null.
     */
    @GET("stock/positions")
    fun getPositions(@Query("account") account: String?): Flowable<com.lanlaren.app.model.trade.Portfolio>

    /**
     * One position's details, found by account and order id.
     */
    @GET("stock/positions/detail")
    fun getHoldDetails(@Query("account") account: String?, @Query("order_id") orderId: String?): Flowable<com.lanlaren.app.model.trade.HoldListBean>

    /**
     * instrument_type is a String here but an Int in the order calls. Null stop_loss or
     * take_profit fields are left out of the form.
     */
    @FormUrlEncoded
    @POST("stock/positions/stop")
    fun modifyStopOrder(
        @Field("symbol") symbol: String?,
        @Field("account") account: String?,
        @Field("order_id") orderId: String?,
        @Field("instrument_type") instrumentType: String?,
        @Field("stop_loss") stopLoss: String?,
        @Field("take_profit") takeProfit: String?
    ): Flowable<BaseResult>

    /** type 1: the record of an order of a display-type 6/7 (CFD) account. */
    @GET("stock/orders")
    fun getStockOrdersByType(
        @Query("order_id") orderId: String?,
        @Query("account") account: String?,
        @Query("type") type: Int
    ): Flowable<OrderDetail>

    /**
     * type and page are Ints and always sent; account and currency drop out when null.
     */
    @GET("stock/orders/pending")
    fun getPendingOrders(
        @Query("account") account: String?,
        @Query("currency") currency: String?,
        @Query("type") type: Int,
        @Query("page") page: Int
    ): Flowable<com.lanlaren.app.model.trade.OrderHistory>

    /**
     * Order history for an account, optionally narrowed by order_id.
     */
    @GET("stock/orders/history")
    fun getOrderHistory(@Query("account") account: String?, @Query("order_id") orderId: String?): Flowable<com.lanlaren.app.model.trade.OrderHistory>

    /**
     * Cancels an order; instrument_type goes as a String, as in modifyStopOrder.
     */
    @FormUrlEncoded
    @POST("stock/orders/cancel")
    fun cancelOrder(
        @Field("account") account: String?,
        @Field("order_id") orderId: String?,
        @Field("instrument_type") instrumentType: String?
    ): Flowable<BaseResult>

    // trade ticket

    @GET("stock/depth-setting")
    fun getDepthSetting(@Query("symbol") symbol: String?): Flowable<ShowDepthBean>

    // bank cards

    @GET("cards/detail")
    fun getCardDetail(@Query("card_id") cardId: String): Flowable<com.lanlaren.app.model.card.CardDetailBean>

    /**
     * The card pages' texts; this call takes no parameters.
     */
    @GET("cards/page-text")
    fun getCardPageText(): Flowable<com.lanlaren.app.model.card.CardPageTextBean>

    /** The wallet SDK's credentials for the card (its user, secret, the vendor's card id). */
    @GET("cards/sdk-secret")
    fun getCardSdkSecret(@Query("card_id") cardId: String): Flowable<com.lanlaren.app.model.card.CardSdkSecretBean>

    /** Both switches; the limits with their currencies, or all four empty when only a switch changes. */
    @FormUrlEncoded
    @POST("cards/setting")
    fun updateCardSetting(
        @Field("card_id") cardId: String,
        @Field("online") online: Boolean,
        @Field("offline") offline: Boolean,
        @Field("online_currency") onlineCurrency: String,
        @Field("offline_currency") offlineCurrency: String,
        @Field("online_limit") onlineLimit: String,
        @Field("offline_limit") offlineLimit: String
    ): Flowable<BaseResult>

    /**
     * An item's details, found by id.
     */
    @GET("oob/detail")
    fun getOobDetail(@Query("id") id: String): Flowable<com.lanlaren.app.model.card.OobDetailsResult>

    /**
     * Sends the chosen action for that item as form fields id and action.
     */
    @FormUrlEncoded
    @POST("oob/action")
    fun submitOobAction(@Field("id") id: String, @Field("action") action: String): Flowable<BaseResult>

    // prepaid card and open account

    /** The application's forms: data.one for step 1, data.two for step 2. */
    @GET("niumcard/apply")
    fun getCardApplyInfo(@Query("card_id") cardId: String): Flowable<VirtualCardAboutInfoResult>

    /** Saves one step's form; fields holds "step" ("one", "two") and the form's values. */
    @FormUrlEncoded
    @POST("niumcard/apply")
    fun saveCardApplyInfo(@Field("card_id") cardId: String, @FieldMap fields: Map<String, String>): Flowable<BaseResult>

    /**
     * The keyword goes in the query string, which Retrofit URL-encodes.
     */
    @GET("niumcard/address/search")
    fun searchAddress(@Query("keyword") keyword: String): Flowable<SearchAddressResult>

    /**
     * The full address for an id returned by searchAddress.
     */
    @GET("niumcard/address/details")
    fun getAddressDetails(@Query("id") id: String): Flowable<AddressDetailsResult>

    /**
     * The card's details, found by card_id.
     */
    @GET("niumcard/details")
    fun getNimuCardDetails(@Query("card_id") cardId: String): Flowable<NimuCardDetailsResult>

    /** block: "true" freezes the card, "false" unfreezes it. */
    @FormUrlEncoded
    @POST("niumcard/freeze")
    fun updateNimuCardFreeze(@Field("card_id") cardId: String, @Field("block") block: String): Flowable<BaseResult>

    /** type: the limit's channel ("online"); amount "0" takes the limit off. */
    @FormUrlEncoded
    @POST("niumcard/limit")
    fun setNimuCardLimit(@Field("card_id") cardId: String, @Field("type") type: String, @Field("amount") amount: String): Flowable<BaseResult>

    /** key: "online", "wireless" or "atm"; value: "true" or "false". */
    @FormUrlEncoded
    @POST("niumcard/setting")
    fun updateNimuCardSetting(@Field("card_id") cardId: String, @Field("key") key: String, @Field("value") value: String): Flowable<BaseResult>

    /**
     * Closes the card given by card_id.
     */
    @FormUrlEncoded
    @POST("niumcard/close")
    fun closeNimuCard(@Field("card_id") cardId: String): Flowable<BaseResult>

    /** One step of opening an account: its fields, their options and the values given so far. */
    @GET("open-account/step")
    fun getAccountStep(@Query("step") step: String): Flowable<AoStepAccountBean>

    /** Submits a step's values (field name to value); the answer names the next step. */
    @FormUrlEncoded
    @POST("open-account/step")
    fun submitAccountStep(@Field("step") step: String, @FieldMap fields: Map<String, String>): Flowable<AoSubmitBean>

    /** A deposit account's details: per deposit method, its label/value fields. */
    @GET("deposit/account")
    fun getDepositAccount(@Query("account_id") accountId: String): Flowable<SavingAccountDetailsBean>

    // payments, discovery, web container

    @GET("friends")
    fun getFriends(): Flowable<BanoFriends>

    /**
     * Removes a friend by fuid, the same key that addFriend sends.
     */
    @FormUrlEncoded
    @POST("friends/delete")
    fun deleteFriend(@Field("fuid") fuid: String): Flowable<BaseResult>

    /**
     * The user's saved bank contacts.
     */
    @GET("bank-contacts")
    fun getBankContacts(): Flowable<BankContacts>

    /**
     * Deletion goes by id through POST, not HTTP DELETE.
     */
    @FormUrlEncoded
    @POST("bank-contacts/delete")
    fun deleteBankContact(@Field("id") id: String): Flowable<BaseResult>

    /** One page of a currency's out-flows, after the row last_id ("" for the first page). */
    @GET("flows/out")
    fun getOutFlows(@Query("currency_code") currencyCode: String, @Query("last_id") lastId: String): Flowable<OutFlowsResult>

    /**
     * The discovery categories, which take no parameters.
     */
    @GET("discovery/categories")
    fun getDiscoveryCategories(): Flowable<DiscoveryCategoriesBean>

    /**
     * Items of a category: id and level go as query parameters, both always sent.
     */
    @GET("discovery/items")
    fun getDiscoveryItems(@Query("id") id: String, @Query("level") level: String): Flowable<DiscoveryItemBean>

    /**
     * The detail of one discovery entry, chosen by id and type.
     */
    @GET("discovery/detail")
    fun getDynamicDetail(@Query("id") id: String, @Query("type") type: String): Flowable<DynamicDetailBean>

    /**
     * One page of a card group's cards; page and size are Ints, so both are always sent.
     */
    @GET("discovery/card-groups/cards")
    fun getCardGroupCards(@Query("id") groupId: String, @Query("page") page: Int, @Query("size") size: Int): Flowable<GetlabelCardinfoBean>

    /**
     * Tells the server that a card was read; the id goes as a form field.
     */
    @FormUrlEncoded
    @POST("discovery/cards/read")
    fun reportCardRead(@Field("id") cardId: String): Flowable<BaseResult>
}

/** The quotes of the symbols (comma-separated), decoded, now and 3 s after each answer; errors retry 3 s later. */
fun BankApiService.pollQuotes(symbols: String, type: String): Flowable<StockInstInfoResult> =
    getStockRequest(symbols, type, StockConstants.CFD_QUOTATION_DELAY)
        .map { body -> body.use { StockInstInfoResult.ADAPTER.decode(it.byteStream()) } }
        .compose(RxSchedulers.io())
        .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
        .retryWhen { it.delay(3, TimeUnit.SECONDS) }
