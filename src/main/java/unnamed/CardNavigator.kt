package unnamed

import com.alibaba.android.arouter.launcher.ARouter

/** Opens the prepaid card's pages, each for the card it is given. */
object CardNavigator {

    /** The application's second step, after step 1's form was saved. */
    @JvmStatic
    fun openNextStep(cardId: String) {
        ARouter.getInstance().build("/app/niumcard_step2").withString("card_id", cardId).navigation()
    }

    /** The application's password step, after step 2's form was submitted. */
    @JvmStatic
    fun openNextApplyStep(cardId: String) {
        ARouter.getInstance().build("/app/niumcard_step3").withString("card_id", cardId).navigation()
    }

    @JvmStatic
    fun openCardLimits(cardId: String) {
        ARouter.getInstance().build("/app/niumcard_limits").withString("card_id", cardId).navigation()
    }
}
