/*
 * Adapts one stored lambda to several callback interfaces: Play services task completion and
 * success, RxJava Action1 and Func1, CameraX AsyncFunction and androidx Function. An integer mode
 * picks, per call, how the argument is wrapped or which helper invokes the lambda. In
 * CallbackAdapter, onComplete turns a finished Task into a ConfigResult, while onSuccess, apply
 * and call pass the value on directly or through static helpers. CallbackMapper does the same for
 * mappers, either casting the lambda's result or delegating to Drive2ApiImpl or RetryWithDelay.
 */
package app.remoteconfig

import androidx.arch.core.util.Function
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.credentials.playservices.HiddenActivity
import androidx.work.t_2
import app.util.SharedUtils
import com.cysaria.android.PublishForegroundService
import com.cysaria.android.receiver.ReplyBroadcastReceiver
import com.cysaria.domain.api.Drive2ApiImpl
import com.cysaria.domain.api.RetryWithDelay
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import rx.functions.Action1
import rx.functions.Func1

class CallbackAdapter(
    val callback: (Any?) -> Any?,
    val mode: Int
) : OnCompleteListener<Any?>, Action1<Any?>, AsyncFunction<Any?, Any?>, OnSuccessListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            // Mode 0 builds a message from the outcome, while every other mode reports the fixed
            // "finished" text.
            0 -> {
                callback.invoke(
                    ConfigResult(
                        task.isSuccessful,
                        if (task.isSuccessful) {
                            // The success message comes from SharedUtils.appendObject with the
                            // result and prefix. On failure the exception is concatenated, so a
                            // null exception, as from a cancelled task, gives "Config fetch
                            // failed: null".
                            SharedUtils.appendObject(task.result, "Config fetch updated: ")
                        } else {
                            "Config fetch failed: " + task.exception
                        },
                        task.exception
                    )
                )
            }
            else -> {
                callback.invoke(
                    ConfigResult(
                        task.isSuccessful,
                        "Firebase remote config finished",
                        task.exception
                    )
                )
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val cb = callback
        // Every mode, listed or not, ends by invoking the callback with the result unchanged.
        when (mode) {
            5 -> cb.invoke(result)
            6, 7, 8 -> {
                HiddenActivity.d
                cb.invoke(result)
            }
            else -> {
                HiddenActivity.d
                cb.invoke(result)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): ListenableFuture<Any?> = callback.invoke(input) as ListenableFuture<Any?>

    override fun call(arg: Any?) {
        val cb = callback
        when (mode) {
            2 -> {
                ReplyBroadcastReceiver.NO_FLAGS
                // Mode 2 expects a Boolean or null, and any other argument fails the cast.
                cb.invoke(arg as Boolean?)
            }
            10, 11 -> {
                PublishForegroundService.queue
                cb.invoke(arg)
            }
            14 -> cb.invoke(arg)
            23 -> Drive2ApiImpl.invokeErrorConsumer(cb, arg)
            else -> UpdatePrefsImpl.dispatchRecordTypeGroupInfo(cb, arg)
        }
    }
}

/**
 * Mapper counterpart of CallbackAdapter. apply casts the lambda's result to ProcessCameraProvider,
 * and call chooses a cast or a helper by mode.
 */
class CallbackMapper(
    val callback: (Any?) -> Any?,
    val mode: Int
) : Func1<Any?, Any?>, Function<Any?, ProcessCameraProvider?> {

    override fun apply(input: Any?): ProcessCameraProvider? = callback.invoke(input) as ProcessCameraProvider?

    override fun call(arg: Any?): Any? = when (mode) {
        // Modes 12, 13 and 15 require the lambda to return a t_2 or null, and other results throw
        // on the cast.
        12 -> callback.invoke(arg) as t_2?
        13 -> callback.invoke(arg) as t_2?
        15 -> callback.invoke(arg) as t_2?
        16 -> Drive2ApiImpl.invokePairMapper(callback, arg)
        17 -> Drive2ApiImpl.invokeBooleanMapper(callback, arg)
        18 -> Drive2ApiImpl.invokePhotoIdMapper(callback, arg)
        19 -> Drive2ApiImpl.invokeStringMapper(callback, arg)
        20 -> Drive2ApiImpl.invokeSocialLoginMapper(callback, arg)
        21 -> Drive2ApiImpl.invokeFlatMapper(callback, arg)
        22 -> Drive2ApiImpl.invokeObservableMapper(callback, arg)
        24 -> Drive2ApiImpl.invokeSnapResultMapper(callback, arg)
        25 -> Drive2ApiImpl.invokeLoginMapper(callback, arg)
        26 -> Drive2ApiImpl.invokePreloadersMapper(callback, arg)
        // Any mode not listed here, including those handled only by CallbackAdapter, goes to
        // RetryWithDelay.callLambda.
        27 -> Drive2ApiImpl.invokeUpdateMapper(callback, arg)
        else -> RetryWithDelay.callLambda(callback, arg)
    }
}
