package unnamed

import android.app.Activity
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

    companion object {
        private val STEP_PAGES = mapOf(
            "document_upload" to "/app/ao_docselect",
            "dob" to "/app/ao_dob",
            "username" to "/app/ao_username"
        )
    }
}
