package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.MyApplication

/** Opens the app's pages: a route, a rocbank:// link or a web address (through AppRouter). */
object Navigator {

    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        AppRouter.navigate(url, context)
    }

    /** The customer service page, from the open-account steps' help button. */
    @JvmStatic
    fun openHelp() {
        ARouter.getInstance().build("/app/customer_service").navigation(MyApplication.instance.currentActivity)
    }
}
