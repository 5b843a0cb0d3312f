/*
 * Supplies PushTokenWorker's token, taking a String stored under "key_token" in the input data,
 * otherwise fetching one from tokenProvider.
 */
package com.cysaria.android.push

import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

internal class PushTokenCallable(private val worker: PushTokenWorker) :
    Callable<Any?> {
    override fun call(): Any? {
        val storage = worker.inputData
        val saved = storage.keyValueMap["key_token"]
        // A missing or non-String value falls through, and runBlocking blocks this thread until
        // the fetch returns.
        return saved as? String ?: runBlocking {
            worker.tokenProvider.getMessagingToken()
        }
    }
}
