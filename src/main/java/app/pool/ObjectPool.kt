package app.pool

/**
 * Simple limited object pool.
 * It helps to avoid runtime object creation by
 * reusing same objects.
 *
 * @param maxSize The limit of pool size.
 * @param T The pooled type. */
 class ObjectPool <T : Any> @JvmOverloads constructor (maxSize: Int = 256) {
   private val pool: Array<Any?>
   private var poolSize = 0

  init {
    // poolSize is still 0 here, so this only requires a positive maxSize.
    require(maxSize > poolSize) { "The max pool size must be > 0" }
    pool = arrayOfNulls(maxSize)
  }

  @Suppress("UNCHECKED_CAST")
  fun acquire(): T? {
    // Last in, first out: the most recently put instance comes back first; an empty pool gives
    // null.
    return if (poolSize > 0) {
      val result = poolSize - 1
      val instance = pool[result] as T
      // Clearing the slot keeps the pool from holding on to a handed-out instance.
      pool[result] = null
      poolSize--
      instance
    } else {
      null
    }
  }

  fun put(instance: T) {
    // When the pool is full, the instance is dropped without notice.
    if (poolSize < pool.size) {
      pool[poolSize] = instance
      poolSize++
    }
  }

  fun putUnique(instance: T): Boolean {
    // Check that element is not in the pool.
    for (i in 0 until poolSize) {
      // Identity comparison, so equal but distinct objects may both be pooled; a duplicate throws
      // IllegalStateException.
      check(pool[i] !== instance) { "Already in the pool!" }
    }

    return if (poolSize < pool.size) {
      pool[poolSize] = instance
      poolSize++
      true
    } else {
      false
    }
  }
}
