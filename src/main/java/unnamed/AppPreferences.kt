package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.lanlaren.app.MyApplication

/**
 * The app's one preferences file: session values, settings and flags all live here.
 */
object AppPreferences {

    fun getPreferences(): SharedPreferences {
        val application = MyApplication.instance
        return application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
