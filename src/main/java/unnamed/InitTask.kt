package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorrabex.sdk.core.SdkInitCallback
import com.lorrabex.sdk.core.exception.SdkErrorCode
import com.lorrabex.sdk.core.network.SdkSession
import com.lorrabex.sdk.core.util.Constants
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * BuildSdk.init's background part: the app's version and package and the device's address, then
 * the session with the vendor's server (keys exchanged, the user bound). The callback and
 * onReady run on the main thread.
 */
class InitTask(private val callback: SdkInitCallback?, private val context: Context, private val onReady: Runnable?) {

    fun run() {
        val main = Handler(Looper.getMainLooper())
        try {
            Constants.APP_PACKAGENAME = context.packageName
            Constants.APP_VERSION = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            Constants.IP = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: "0.0.0.0"
            SdkSession.bind()
            main.post {
                callback?.onSuccess()
                onReady?.run()
            }
        } catch (e: IOException) {
            main.post { callback?.onError(SdkErrorCode.NETWORK_ERROR.code, e.message ?: "") }
        } catch (e: Exception) {
            main.post { callback?.onError(SdkErrorCode.UNKNOWN_ERROR.code, e.message ?: "") }
        }
    }
}
