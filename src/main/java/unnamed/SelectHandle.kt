package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * select 分支的注册句柄。
 */
internal interface SelectHandle<R> {
    /** 尝试以 [result] 选中 [clauseObject] 对应的分支，返回是否选中。 */
    fun trySelectClause(
        clauseObject: Any,
        result: Any?,
    ): Boolean

    /** 以内部结果恢复协程。 */
    fun resumeWithInternal(internalResult: Any?)

    /**
     * The coroutine context this select handle belongs to.
     */
    val context: CoroutineContext
}
