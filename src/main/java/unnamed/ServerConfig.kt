package unnamed

import android.content.Context

/**
 * The app's server address. It comes from one setting, the system property "bank.server.url",
 * so that the app can be pointed at the bank server's stand-in on this machine; without it the
 * stand-in's default local address is used. The server lines and hosts in AppConfig are not
 * consulted.
 */
object ServerConfig {

    const val SERVER_URL_PROPERTY = "bank.server.url"

    const val DEFAULT_SERVER_URL = "http://127.0.0.1:8080"

    /**
     * The address without a trailing '/', e.g. "http://127.0.0.1:8080"; callers append paths
     * that start with '/'. Every caller passes false for the flag, and with one address it
     * selects nothing.
     */
    fun getBaseUrl(context: Context, flag: Boolean): String {
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL).trimEnd('/')
    }
}
