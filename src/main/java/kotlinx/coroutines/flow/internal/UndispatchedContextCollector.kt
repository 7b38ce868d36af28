/*
 * Wraps a collector so each value is emitted in context a without dispatching, with the thread
 * context elements of a computed once at construction and reused for every emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val a: CoroutineContext
) : FlowCollector<T> {
    private val b: Any = threadContextElements(a)
    private val emitRef: suspend (T) -> Unit =
        { value -> collector.emit(value) } // Allocate it once to call `e_2.c` on each emit

    override suspend fun emit(value: T) {
        withContextUndispatched(a, value, b, emitRef)
    }
}
