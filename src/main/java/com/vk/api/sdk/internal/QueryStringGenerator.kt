/*
 * Keeps one StringBuilder per thread, created on first access by StrBuilderFactory through a
 * thread-local delegate.
 */
package com.vk.api.sdk.internal

import delegates.ThreadLocalDelegate

internal object QueryStringGenerator {
    // One builder per thread
    @JvmStatic
    val strBuilder: StringBuilder by ThreadLocalDelegate(StrBuilderFactory)
}
