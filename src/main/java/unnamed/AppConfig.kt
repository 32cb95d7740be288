/*
 * A process-wide singleton of mutable fields that any caller reads and writes directly; it holds
 * no logic of its own. It keeps device, locale and session values, two three-entry server line
 * lists, and config values taken from a GetConfig result. The two line lists share the same
 * domains and ping URLs in the same order and differ only in display names. Only the fields marked
 * @Volatile guarantee that a write on one thread is seen by other threads.
 */
package unnamed

import com.lanlaren.app.model.account.ConfigLine
import com.lanlaren.app.model.stock.GetConfig

object AppConfig {

    var countryCode = ""
    var deviceModel = ""
    var channel = ""
    var appVersion = ""
    var appName = ""
    var timezone = ""
    var locale = ""
    var region = ""
    var osVersion = ""
    /**
     * deviceId and accessToken start as an empty string but are nullable, so readers have to
     * handle both null and "".
     */
    var deviceId: String? = ""
    var accessToken: String? = ""

    // ✅ 中文名称的线路
    val chineseLines = arrayListOf(
        ConfigLine(
            name = "线路1",
            domain = "https://api.alpha.example",
            ping = "https://api.alpha.example/api/ping"
        ),
        ConfigLine(
            name = "线路2",
            domain = "https://api.beta.example",
            ping = "https://api.beta.example/api/ping"
        ),
        ConfigLine(
            name = "线路3",
            domain = "https://api.gamma.example",
            ping = "https://api.gamma.example/api/ping"
        )
    )

    // ✅ 英文名称的线路
    val englishLines = arrayListOf(
        ConfigLine(
            name = "Server 1",
            domain = "https://api.alpha.example",
            ping = "https://api.alpha.example/api/ping"
        ),
        ConfigLine(
            name = "Server 2",
            domain = "https://api.beta.example",
            ping = "https://api.beta.example/api/ping"
        ),
        ConfigLine(
            name = "Server 3",
            domain = "https://api.gamma.example",
            ping = "https://api.gamma.example/api/ping"
        )
    )

    @Volatile
    var cachedHost: String = ""

    @Volatile
    var lineIndex: Int = 1  // 默认用 index 1

    var serverIndex = 0

    /**
     * Starts as the string "-1", not as null, even though null is allowed.
     */
    var selectedLineId: String? = "-1"
    var ipAddress = "0.0.0.0"

    @Volatile
    var userId = ""

    /**
     * The only fixed setting here: it is a val, so unlike the fields around it, it cannot be
     * reassigned.
     */
    val currency = "AUD"

    var networkType = 0

    @Volatile
    var serverTime = 0L

    @Volatile
    var lastPingTime = 0L
    @Volatile
    var sessionStartTime = 0L

    @Volatile
    var retryCount = 0
    @Volatile
    var lastError = ""
    @Volatile
    var refreshToken = ""
    @Volatile
    var sessionId = ""

    /**
     * A fixed val that sits beside the volatile retryCount.
     */
    val maxRetries = 8

    /**
     * The radar config (GetConfig) that the tab host writes on each load; null or 0 until then.
     */
    var quotationNew: HashMap<String, String>? = null
    var quotation: ArrayList<GetConfig.Config.DelayPattern>? = null
    var rquoteTopicSuffix: String? = null
    var h5Domain: String? = null
    var h5TradingUrl: String? = null
    /**
     * The four h5Trading values stay 0 until something assigns them.
     */
    var h5Trading1 = 0
    var h5Trading2 = 0
    var h5Trading3 = 0
    var h5Trading4 = 0
    var technical: HashMap<String, String>? = null
    var h5DomainList: ArrayList<String>? = null
    var domainJudgeInterval = 0
    var derivativeTip: GetConfig.Config.DerivativeTip? = null
}
