package unnamed

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * `val binding by viewBinding(XBinding::inflate)` in an activity: the first read inflates the
 * binding and makes its root the activity's content view.
 */
fun <VB : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) {
        inflate(layoutInflater).also { setContentView(it.root) }
    }
