package retrofit2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class o_2(
    requestFactory: L_2,
    callFactory: okhttp3.d_2,
    responseConverter: l_2,
    @JvmField val d: f_2,
    @JvmField val e: Boolean
) : q_2(requestFactory, callFactory, responseConverter) {

    override fun a(call: w_2, args: Array<Any?>): Any? {
        val adapted = d.e(call) as Call<Any?>?
        // The continuation of the suspending service method is always the last argument.
        val continuation = args[args.size - 1] as Continuation<Any?>
        try {
            // When e is set, the call is handled as returning Unit through s_2.c.
            if (this.e) {
                return s_2.c(adapted as Call<Unit?>, continuation)
            }
            return s_2.b(adapted, continuation)
        } catch (error: VirtualMachineError) {
            throw error
        } catch (error: ThreadDeath) {
            throw error
        } catch (error: LinkageError) {
            throw error
        } catch (error: Throwable) {
            // Other failures are delivered through the continuation after suspending.
            s_2.r(error, continuation)
            return COROUTINE_SUSPENDED
        }
    }
}
