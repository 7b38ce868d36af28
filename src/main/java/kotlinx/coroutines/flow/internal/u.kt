package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.j0
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.g2

/** Collector that sends every emitted value to the given channel. */
@g2
internal class u<T>(
    private val a: j0<T>
) : FlowCollector<T> {
    /**
     * Emit finishes when the channel call finishes; its suspension and failures pass straight to
     * the emitter.
     */
    override suspend fun emit(value: T) = a.W(value)
}
