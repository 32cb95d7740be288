package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** Keeps a step's bottom button in sight above the soft keyboard. */
object GuideHelper {

    /** The screen's content view, or null before the screen has one. */
    fun findGuideView(activity: Activity): View? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
        return if (content.childCount > 0) content.getChildAt(0) else null
    }

    /**
     * While the keyboard covers the bottom of guideView, bottomView moves up by as much. A tap on
     * guideView outside the inputs closes the keyboard and goes on to listener.
     */
    fun showGuide(activity: Activity, guideView: View, bottomView: View, listener: View.OnClickListener?) {
        guideView.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            guideView.getWindowVisibleDisplayFrame(visible)
            val location = IntArray(2)
            guideView.getLocationInWindow(location)
            val covered = location[1] + guideView.height - visible.bottom
            bottomView.translationY = -Math.max(0, covered).toFloat()
        }
        guideView.setOnClickListener { v ->
            activity.currentFocus?.let {
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            listener?.onClick(v)
        }
    }
}
