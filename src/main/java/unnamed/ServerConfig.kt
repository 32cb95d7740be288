package unnamed

import android.content.Context

/**
 * The app's server address: the system property "bank.server.url" when it is given (it points the
 * app at the bank server's stand-in on this machine), else AppConfig's cached host when one is
 * set, else the domain of the server line at AppConfig.lineIndex (the Chinese and English line
 * lists differ only in their names).
 */
object ServerConfig {

    const val SERVER_URL_PROPERTY = "bank.server.url"

    /**
     * The address without a trailing '/', e.g. "https://api.beta.example"; callers append paths
     * that start with '/'. Every caller passes false for the flag, which selects nothing.
     */
    fun getBaseUrl(context: Context, flag: Boolean): String {
        val url = System.getProperty(SERVER_URL_PROPERTY)
            ?: AppConfig.cachedHost.ifEmpty { AppConfig.chineseLines[AppConfig.lineIndex].domain }
        return url.trimEnd('/')
    }
}
