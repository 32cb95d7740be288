package unnamed

import com.lanlaren.app.MyApplication

object CacheCleaner {

    /**
     * Deletes everything under the app's cache directory; the directory itself stays.
     */
    fun clearCache() {
        MyApplication.instance.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
