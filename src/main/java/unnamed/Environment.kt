package unnamed

/**
 * The card SDK's server. The setting (system property) card.vendor.url points it elsewhere, e.g.
 * at a stand-in on this machine; GooglePaySDK reads the same setting.
 */
enum class Environment(private val defaultUrl: String) {
    RELEASE("https://api.build.app");

    val baseUrl: String
        get() = System.getProperty(HOST_SETTING) ?: defaultUrl

    companion object {
        const val HOST_SETTING = "card.vendor.url"
    }
}
