/*
 * Runs as a WorkManager job that obtains the push token and passes it to
 * authLogic.updatePushToken. The flow is built as an RxJava 1 Observable and converted to the
 * RxJava 3 Single that RxWorker expects.
 */
package com.cysaria.android.push

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.cysaria.domain.logic.AuthLogic
import hu.akarnokd.rxjava3.interop.RxJavaInterop
import io.reactivex.rxjava3.core.Single
import rx.Observable

internal class PushTokenWorker(
    context: Context,
    workerParams: WorkerParameters,
    val authLogic: AuthLogic,
    val tokenProvider: PushTokenProvider
) : RxWorker(context, workerParams) {

    /**
     * The callable runs on subscription and success is reported once the update emits. toSingle
     * errors unless exactly one item arrives, and any error becomes the Single's error.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        return RxJavaInterop.toV3Single(
            Observable
                .fromCallable(PushTokenCallable(this))
                .flatMap { token ->
                    authLogic.updatePushToken(token as String).map { ListenableWorker.Result.success() }
                }
                .toSingle()
        )
    }

}
