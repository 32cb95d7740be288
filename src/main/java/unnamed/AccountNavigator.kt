package unnamed

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlaren.app.R
import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoSubmitBean

/** Moves between the steps of opening an account. */
class AccountNavigator {

    /** Asks whether to leave the step (titled with the step's description); yes closes it. */
    fun showExitDialog(activity: Activity, stepBean: AoStepAccountBean?) {
        AlertDialog.Builder(activity)
            .setTitle(stepBean?.data?.des)
            .setMessage(R.string.ao_exit_tip)
            .setNegativeButton(StringIds.inbox_read_all_no) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringIds.inbox_read_all_yes) { _, _ -> activity.finish() }
            .show()
    }

    /**
     * Opens the page of the step that the submit's answer names (the steps host for a step without
     * its own page) and closes this one. An answer without a step leaves the screen as it is.
     */
    fun navigateToSubmitResult(activity: Activity, submitBean: AoSubmitBean?) {
        val step = submitBean?.data?.step ?: return
        ARouter.getInstance().build(STEP_PAGES[step] ?: "/app/open_account").navigation(activity)
        activity.finish()
    }

    /**
     * The asset tab's money buttons and account rows need an opened bank account: while opening
     * is not done (the session's open-account status is not 2), this opens the opening page (the
     * config's router account_opening) and answers true; else false, and the caller goes on.
     * step: the opening step to show, -1 for the one the opening page picks.
     */
    fun navigate(step: Int, presenter: MockTradePresenter?, context: Context): Boolean {
        if (SessionManager.get(context).getOpenAccountStatus() == 2) return false
        val route = presenter?.getConfigData()?.router?.account_opening ?: "/app/open_account"
        Navigator.openUrl(if (step == -1) route else "$route?step=$step", context)
        return true
    }

    companion object {
        private val STEP_PAGES = mapOf(
            "document_upload" to "/app/ao_docselect",
            "dob" to "/app/ao_dob",
            "username" to "/app/ao_username"
        )
    }
}
