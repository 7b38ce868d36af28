/*
 * Flow collector whose emit does nothing, discarding every value.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal object r_2 : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // ignore
    }
}
