package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.h0
import kotlinx.coroutines.flow.y

/** Shared flow holding one integer that can be read as a state and changed by a delta. */
internal class w(initial: Int) :
    y<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), h0<Int> {

    init { b(initial) }

    override val value: Int
        get() = synchronized(this) { Q() as Int }

    /**
     * The lock makes read, add and write atomic. For example, value 3 with f0(-1) stores 2. Int
     * overflow wraps.
     */
    fun f0(delta: Int) = synchronized(this) { b((Q() as Int) + delta) }
}
