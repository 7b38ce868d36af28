@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.internal.Symbol

/** Marker symbols used by the flow internals. */
internal object s {
    /**
     * Separate instances, so an identity check tells each marker apart from real values.
     */
    @JvmField val b = Symbol("UNINITIALIZED")
    @JvmField val c = Symbol("DONE")
    @JvmField val a = Symbol("NULL")
}
