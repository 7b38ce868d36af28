package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.internal.q0

/** Marker symbols used by the flow internals. */
internal object s {
    /**
     * Separate instances, so an identity check tells each marker apart from real values.
     */
    @JvmField val b = q0("UNINITIALIZED")
    @JvmField val c = q0("DONE")
    @JvmField val a = q0("NULL")
}
