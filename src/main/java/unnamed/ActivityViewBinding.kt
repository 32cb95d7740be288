package unnamed

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lanlaren.app.kotlinextends.FragmentInflateBindingDelegate

/**
 * `val binding by viewBinding(XBinding::inflate)` in an activity: the first read inflates the
 * binding and makes its root the activity's content view.
 */
fun <VB : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) {
        inflate(layoutInflater).also { setContentView(it.root) }
    }

/** `val binding by viewBinding(XBinding::inflate)` in a fragment: inflated on first read, dropped with its view. */
@Suppress("UnusedReceiverParameter")
fun <VB : ViewBinding> Fragment.viewBinding(inflate: (LayoutInflater) -> VB): FragmentInflateBindingDelegate<VB> =
    FragmentInflateBindingDelegate(inflate)
