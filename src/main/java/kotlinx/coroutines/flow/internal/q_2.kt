package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Continuation in an empty context that ignores any result it is resumed with. */
internal object q_2 : Continuation<Any?> {
    override val context: CoroutineContext = EmptyCoroutineContext

    /**
     * Both values and exceptions are dropped; resuming this continuation has no other effect.
     */
    override fun resumeWith(result: Result<Any?>) {}
}
