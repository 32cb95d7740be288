package unnamed

import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.lanlaren.app.MyApplication
import java.util.Locale

/**
 * The app's language: the session's "lang" when the user has one, otherwise the device's.
 */
object AppInfo {

    fun getLocale(): Locale {
        val lang = AppPreferences.getPreferences().getString("lang", "")
        return if (TextUtils.isEmpty(lang)) Locale.getDefault() else Locale.forLanguageTag(lang!!.replace('_', '-'))
    }

    /**
     * The ISO 639 code of getLocale(), e.g. "zh" or "en".
     */
    fun getLanguageCode(): String {
        return getLocale().language
    }

    fun isChinese(): Boolean {
        return "zh" == getLanguageCode()
    }

    /** True in a debuggable build of the app. */
    fun isDebugMode(): Boolean {
        return (MyApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
