package unnamed

import android.content.Context

/**
 * Hands out the one SessionStore of the process.
 */
object SessionManager {

    @Volatile
    private var session: SessionStore? = null

    @JvmStatic
    fun get(context: Context): SessionStore {
        return session ?: synchronized(this) {
            session ?: SessionStore(context.applicationContext).also { session = it }
        }
    }
}
