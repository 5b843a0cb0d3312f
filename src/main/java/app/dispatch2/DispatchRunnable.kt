/*
 * A Runnable that delivers a stored payload to a stored target when run, with kind choosing the
 * delivery. Kind 0 hands the code and payload to a DispatchHost's handler. Kinds 1 and 2 post a
 * result to an ActivityResultRegistry. Kinds 3 and 4 report capture completion or failure. Kind 5
 * reports an aborted capture sequence, and any other kind reports a CameraDevice error. Target and
 * payload are cast only inside run, so a mismatched pair fails there with a ClassCastException.
 */
package app.dispatch2

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import app.camera2.CaptureCallbackWrapper
import app.camera2.StateCallbackWrapper
import java.io.Serializable

class DispatchRunnable(
    val code: Int,
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * Takes the same values in a different order, with the payload typed as AutoCloseable, and
     * forwards them to the primary constructor.
     */
    constructor(target: Any?, payload: AutoCloseable?, code: Int, kind: Int)
            : this(code, kind, target, payload)

    override fun run() {
        when (kind) {
            0 -> (target as DispatchHost).handler.dispatch(code, payload as Serializable?)
            1 -> {
                // Kind 1 unwraps the value of an immediate contract result and delivers it under
                // the request code.
                val data = (payload as ActivityResultContract.SynchronousResult<*>).value as Serializable?
                val registry = target as ActivityResultRegistry
                registry.dispatchResult(code, data)
            }
            // Kind 2 delivers result code 0 with an Intent carrying the intent-sender request
            // action and the SendIntentException as an extra.
            2 -> (target as ActivityResultRegistry).dispatchResult(
                code,
                0,
                Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException?
                    )
            )
            3 -> (target as CameraCaptureCallback).onCaptureCompleted(code, payload as CameraCaptureResult)
            4 -> (target as CameraCaptureCallback).onCaptureFailed(code, payload as CameraCaptureFailure)
            // Kind 5 and the default kind unwrap the platform callback held by the wrapper. Here
            // code is the sequence id or the error code.
            5 -> (((target as CaptureCallbackWrapper).callback) as CameraCaptureSession.CaptureCallback)
                .onCaptureSequenceAborted(payload as CameraCaptureSession, code)
            else -> ((((target as StateCallbackWrapper).callback) as CameraDevice.StateCallback))
                .onError(payload as CameraDevice, code)
        }
    }
}
