/*
 * Resolves one of four Executor bindings from the container by the type code and wraps it as a
 * coroutine dispatcher. Each companion constant fixes one code from 0 to 3, so callers pick a
 * binding by choosing a constant instead of passing a number.
 */
package components

import D2.t_2

import java.util.concurrent.Executor

import kotlinx.coroutines.asCoroutineDispatcher

import k4.b_2
import k4.c_2

import l4.d_2
import l4.n_2

class ExecutorRegistrar(val type: Int) : d_2 {
    override fun f(container: t_2?): Any {
        // Any code other than 0, 1 or 2 falls through to the last binding, and a null container
        // throws at the !! check.
        return (
            when (type) {
                0 -> container!!.d(n_2(k4.a_2::class.java, Executor::class.java)) as Executor
                1 -> container!!.d(n_2(c_2::class.java, Executor::class.java)) as Executor
                2 -> container!!.d(n_2(b_2::class.java, Executor::class.java)) as Executor
                else -> container!!.d(n_2(k4.d_2::class.java, Executor::class.java)) as Executor
            }
        ).asCoroutineDispatcher()
    }

    companion object {
        @JvmField
        val BLOCKING_EXECUTOR = ExecutorRegistrar(0)
        @JvmField
        val LIGHTWEIGHT_EXECUTOR = ExecutorRegistrar(1)
        @JvmField
        val UI_EXECUTOR = ExecutorRegistrar(2)
        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorRegistrar(3)
    }
}
