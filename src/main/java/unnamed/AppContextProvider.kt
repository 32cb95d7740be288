package unnamed

import android.content.Context
import android.provider.Settings

object AppContextProvider {

    /**
     * The device's id, as Android gives it to this app (Settings.Secure.ANDROID_ID), or "" when
     * there is none.
     */
    fun deviceUuidOf(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
