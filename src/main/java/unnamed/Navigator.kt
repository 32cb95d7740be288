package unnamed

import android.content.Context
import com.lanlaren.app.MyApplication

/** Opens the app's pages: a route, a rocbank:// link or a web address (through AppRouter). */
object Navigator {

    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        AppRouter.navigate(url, context)
    }

    /** The page that adds a friend as a payee. */
    @JvmStatic
    fun openAddBanoFriend() {
        openUrl("/app/add_bano_acc", MyApplication.instance)
    }

    /** The page that adds a bank account as a payee. */
    @JvmStatic
    fun openAddBankPage() {
        openUrl("/app/add_bank_acc", MyApplication.instance)
    }
}
