/*
 * Turns Firebase Messaging's token task into a suspend call: the coroutine waits until
 * ResumeContinuationCallback resumes it when the task completes, and the result is cast to String.
 */
package com.cysaria.android.push

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The device's messaging token, as Firebase Messaging hands it out.
 */
class PushTokenProvider {
    @Suppress("UNCHECKED_CAST")
    suspend fun getMessagingToken(): String = suspendCancellableCoroutine<Any?> { continuation ->
        (FirebaseMessaging.getInstance().token as Task<Any?>)
            .addOnCompleteListener(ResumeContinuationCallback(continuation as CancellableContinuation<Any?>))
    } as String
}
