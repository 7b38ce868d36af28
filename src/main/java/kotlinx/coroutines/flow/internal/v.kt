/*
 * Continuation that reports the given context while passing each result unchanged to the wrapped
 * continuation, which it also exposes as its caller frame; it gives no stack trace element of its
 * own.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** Wraps a continuation so that it runs with another context. */
internal class v<T>(
    private val a: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = a as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null
    override fun resumeWith(result: Result<T>) {
        a.resumeWith(result)
    }
}
