package unnamed

import com.lanlaren.app.model.account.AoStepAccountBean
import com.lanlaren.app.model.account.AoSubmitBean

/** A step of opening an account: its fields arrive, its values go. */
interface AoStepView : BaseView {

    fun onAccountLoaded(stepBean: AoStepAccountBean?)

    fun onSubmitResult(submitBean: AoSubmitBean?) {}

    /** The submit got no answer: the commit button stops loading. */
    fun onCommitReset() {}

    /** The submit's answer was no success: the screen stays as it was. */
    fun onStateReset() {}

    /** A load or a submit did not reach the server. */
    fun onRequestError() {}
}
