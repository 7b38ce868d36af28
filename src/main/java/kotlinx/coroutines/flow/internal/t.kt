package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cast exposes emit's hidden continuation parameter, so it can be invoked as an ordinary
 * function.
 */
internal object t {
    /** [FlowCollector.emit] as a plain function taking the continuation explicitly. */
    @Suppress("UNCHECKED_CAST")
    internal val a =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
