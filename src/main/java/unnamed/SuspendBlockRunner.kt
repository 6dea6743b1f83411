@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.wrapWithContinuationImpl
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Runs a suspend block on a plain loop instead of the call stack. [runWith] stores the caller's
 * continuation together with the new value and suspends; [drive] then either runs the block for
 * the stored value or resumes the stored continuation with the stored result, until no
 * continuation is left and the final result is returned.
 */
class SuspendBlockRunner(
    block: suspend SuspendBlockScope.(Any?) -> Any?,
    private var value: Any?
) : SuspendBlockScope(), Continuation<Any?> {

    private var function: suspend SuspendBlockScope.(Any?) -> Any? = block
    /**
     * Starting as this runner means the first drive() pass runs the block, and its final result
     * arrives in resumeWith.
     */
    private var cont: Continuation<Any?>? = this
    private var result: Result<Any?> = a.a()

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override suspend fun runWith(value: Any?): Any? {
        return suspendCoroutineUninterceptedOrReturn { uninterceptedCont ->
            cont = uninterceptedCont
            this.value = value
            // Suspending unwinds the caller's stack; drive() picks up the stored cont and value on
            // its next pass.
            COROUTINE_SUSPENDED
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        // A null cont ends the drive() loop, which returns or rethrows this result.
        cont = null
        this.result = result
    }

    fun drive(): Any? {
        while (true) {
            val result = this.result
            val cont = this.cont
            if (cont == null) {
                return result.getOrThrow()
            }
            // Equal to a.a(): run the block on the stored value. Otherwise forward the stored
            // result to cont.
            if (result == a.a()) {
                val r = try {
                    val function = this.function
                    val value = this.value
                    if (function !is BaseContinuationImpl) {
                        function.wrapWithContinuationImpl(this, value, cont)
                    } else {
                        (function as Function3<SuspendBlockScope, Any?, Continuation<Any?>, Any?>).invoke(this, value, cont)
                    }
                } catch (t: Throwable) {
                    // A throw from the block reaches cont as a failure instead of escaping
                    // drive().
                    cont.resumeWith(Result.failure(t))
                    continue
                }
                if (r !== COROUTINE_SUSPENDED) {
                    cont.resumeWith(Result.success(r))
                }
            } else {
                // Reset before resuming so a runWith call inside the resumed code leads to the run
                // branch next pass.
                this.result = a.a()
                cont.resumeWith(result)
            }
        }
    }
}
