@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

/** Shared flow holding one integer that can be read as a state and changed by a delta. */
internal class w(initial: Int) :
    SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {

    init { tryEmit(initial) }

    override val value: Int
        get() = synchronized(this) { lastReplayedLocked as Int }

    override val replayCache: List<Int>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<Int>): Nothing = super.collect(collector)

    /**
     * The lock makes read, add and write atomic. For example, value 3 with f0(-1) stores 2. Int
     * overflow wraps.
     */
    fun f0(delta: Int) = synchronized(this) { tryEmit((lastReplayedLocked as Int) + delta) }
}
