package delegates

import kotlin.reflect.KProperty

/** A property whose value is kept per thread, made by [factory] on a thread's first read. */
class ThreadLocalDelegate<T>(private val factory: () -> T) {
    private val local = object : ThreadLocal<T>() {
        override fun initialValue(): T = factory()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = local.get() as T
}
