/*
 * Adapts a Retrofit call for a suspending service method. The configured call adapter wraps the
 * call, then s_2.b or s_2.c, chosen by e, receives that call and the caller's continuation. Errors
 * thrown while starting either propagate, if they are fatal JVM errors, or go to s_2.r with the
 * method reporting suspension.
 */
package retrofit2

import kotlin.coroutines.Continuation
import okhttp3.ResponseBody
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class o_2(
    requestFactory: RequestFactory,
    callFactory: okhttp3.Call.Factory,
    responseConverter: Converter<ResponseBody, Any?>,
    @JvmField val d: CallAdapter<Any?, Call<Any?>>,
    @JvmField val e: Boolean
) : HttpServiceMethod<Any?, Any?>(requestFactory, callFactory, responseConverter) {

    override fun adapt(call: Call<Any?>, args: Array<Any?>): Any? {
        val adapted = d.adapt(call) as Call<Any?>?
        // The continuation of the suspending service method is always the last argument.
        val continuation = args[args.size - 1] as Continuation<Any?>
        try {
            // When e is set, the call is passed to s_2.c typed as returning Unit; otherwise s_2.b
            // gets it unchanged.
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
