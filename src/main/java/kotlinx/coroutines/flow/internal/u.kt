package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.InternalCoroutinesApi

/** Collector that sends every emitted value to the given channel. */
@InternalCoroutinesApi
internal class u<T>(
    private val a: SendChannel<T>
) : FlowCollector<T> {
    /**
     * Emit finishes when the channel call finishes; its suspension and failures pass straight to
     * the emitter.
     */
    override suspend fun emit(value: T) = a.send(value)
}
