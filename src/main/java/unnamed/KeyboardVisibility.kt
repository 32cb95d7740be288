package unnamed

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls onChange(visible) each time the soft keyboard opens or closes over this activity.
 */
fun Activity.observeKeyboardVisibility(onChange: (Boolean) -> Unit) {
    val decorView = window.decorView
    var visible = false
    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        val insets = ViewCompat.getRootWindowInsets(decorView) ?: return@addOnGlobalLayoutListener
        val nowVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (nowVisible != visible) {
            visible = nowVisible
            onChange(nowVisible)
        }
    }
}
