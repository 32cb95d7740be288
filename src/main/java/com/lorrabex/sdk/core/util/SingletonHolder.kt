/*
 * Lazily builds a single instance from the first argument given, via double-checked locking; later
 * arguments are ignored and the creator is released.
 */
package com.lorrabex.sdk.core.util

/**
 * Singleton Holder
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).apply {
                instance = this
                creator = null
            }
        }
    }

}
