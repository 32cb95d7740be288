package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.MyApplication

/** Opens the prepaid card's pages, each for the card it is given, over the screen on top. */
object CardNavigator {

    /** The application's second step, after step 1's form was saved. */
    @JvmStatic
    fun openNextStep(cardId: String) {
        ARouter.getInstance().build("/app/niumcard_step2").withString("card_id", cardId).navigation(MyApplication.instance.currentActivity)
    }

    /** The application's password step, after step 2's form was submitted. */
    @JvmStatic
    fun openNextApplyStep(cardId: String) {
        ARouter.getInstance().build("/app/niumcard_step3").withString("card_id", cardId).navigation(MyApplication.instance.currentActivity)
    }

    @JvmStatic
    fun openCardLimits(cardId: String) {
        ARouter.getInstance().build("/app/niumcard_limits").withString("card_id", cardId).navigation(MyApplication.instance.currentActivity)
    }
}
