package com.lanlaren.app.base

import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanlaren.app.MyApplication
import com.lanlaren.app.ui.nium.NimuCardManager
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import unnamed.BankApiService
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.StringIds

/**
 * An activity with a presenter. The presenter is made from the activity's type argument P with
 * the application's BankApiService (the presenters' @Inject constructor), attached to the
 * activity before onCreate builds the screen and detached in onDestroy.
 */
abstract class BasePresenterActivity<P : BasePresenter<*>> : BaseActivity() {

    lateinit var presenter: P

    /** Set by the tab host before onCreate. */
    @JvmField
    var isHomePage: Boolean = false

    private var swipeBackEnabled: Boolean = true
    private var showToolbar: Boolean = true

    /** The app's in-process broadcasts (a step or screen chain closing together). */
    val localBroadcastSender: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(this)

    /** The prepaid card last loaded, for the card screens to show while they load. */
    val cardManager: NimuCardManager
        get() = NimuCardManager

    /** The layout to show, or 0 when the subclass sets its content itself (see useViewBinding). */
    abstract fun getLayoutId(): Int

    /** True when the subclass inflates a view binding as its content instead of getLayoutId(). */
    open fun useViewBinding(): Boolean = false

    final override val layoutResId: Int
        get() = if (useViewBinding()) 0 else getLayoutId()

    /** Whether a swipe from the edge may close the screen; this build has no swipe-back gesture. */
    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackEnabled = enable
    }

    /** Whether the screen shows a toolbar; this build's screens draw their own title bars. */
    fun setShowToolbar(show: Boolean) {
        showToolbar = show
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter(this, BasePresenterActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        (presenter as BasePresenter<BaseView>).attachView(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /** The content state: the loading overlay goes. */
    fun showContent() {
        hideLoadingView()
    }

    /** A load failed: the loading overlay goes and the network error shows. */
    fun showError() {
        hideLoadingView()
        showErrorMessage(unnamed.StringIds.network_error)
    }

    /** A load of the screen's data failed; the screen shows its failed state (showError). */
    open fun onLoadFailed() {}

    /** Loads the screen's data again: the retry of its loading overlay. */
    open fun loadData() {}

    override fun onRetry() {
        loadData()
    }

    companion object {

        /**
         * The presenter named by owner's type argument to base (a generic superclass of owner),
         * built with the application's BankApiService, or with no arguments when its
         * constructor takes none.
         */
        @JvmStatic
        fun <P> createPresenter(owner: Any, base: Class<*>): P {
            val type = presenterClass(owner.javaClass, base)
            val api = MyApplication.instance.bankApi
            val withApi = type.constructors.firstOrNull {
                it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(BankApiService::class.java)
            }
            @Suppress("UNCHECKED_CAST")
            return (if (withApi != null) withApi.newInstance(api) else type.getConstructor().newInstance()) as P
        }

        /** Walks up from cls to base, resolving type variables, and returns base's first argument. */
        private fun presenterClass(cls: Class<*>, base: Class<*>): Class<*> {
            var current: Class<*> = cls
            var bindings: Map<TypeVariable<*>, Type> = emptyMap()
            while (current != base) {
                val superType = current.genericSuperclass
                val superClass = current.superclass
                    ?: throw IllegalStateException("${cls.name} does not extend ${base.name}")
                bindings = if (superType is ParameterizedType) {
                    superClass.typeParameters.zip(superType.actualTypeArguments.map { resolve(it, bindings) }).toMap()
                } else {
                    emptyMap()
                }
                current = superClass
            }
            return when (val arg = bindings[base.typeParameters[0]]) {
                is Class<*> -> arg
                is ParameterizedType -> arg.rawType as Class<*>
                else -> throw IllegalStateException("${cls.name} names no presenter type for ${base.simpleName}")
            }
        }

        private fun resolve(type: Type, bindings: Map<TypeVariable<*>, Type>): Type =
            if (type is TypeVariable<*>) bindings[type] ?: type else type
    }
}
