/*
 * Lazily inflates a fragment's view binding on first read and then returns the cached instance.
 * Each inflation adds an observer to the fragment's view lifecycle, and that observer clears the
 * cache when the view is destroyed.
 */
package com.lanlaren.app.kotlinextends

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentInflateBindingDelegate<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) {

    /**
     * The main-thread handler is created only when an observer first posts the clearing of the
     * binding.
     */
    private val handler: Handler by lazy(MainHandlerFactory)
    private var binding: VB? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (null == binding) {
            // An IllegalStateException from inflation is rethrown with the property's name, and
            // binding stays null.
            binding = try {
                inflate(thisRef.layoutInflater)
            } catch (e: IllegalStateException) {
                throw IllegalStateException(
                    "The property of ${property.name} has been destroyed."
                )
            }
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Posting delays the clearing until the current main-thread message finishes,
                    // so code still running in this destroy pass reads the old binding.
                    handler.post {
                        binding = null
                    }
                }
            })
        }
        return binding!!
    }

    private object MainHandlerFactory : Function0<Handler> {
        override fun invoke(): Handler = Handler(Looper.getMainLooper())
    }
}
