package com.cysaria.utils.ext

import android.content.ContentResolver
import android.content.ContextWrapper
import android.net.Uri
import com.cysaria.domain.api.exception.ApiResponseException
import com.cysaria.domain.api.exception.ImageUploadException
import com.cysaria.domain.api.exception.InitException
import com.cysaria.domain.api.exception.NetworkRequestException
import com.cysaria.domain.api.exception.NoInternetException
import com.cysaria.domain.api.exception.errorMessageRes
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits 0 once at start, then one value per content change, until the collector cancels.
 */
fun ContentResolver.contentChangesFlow(uri: Uri): Flow<Long> = callbackFlow {
  // Sent before registering so collectors get a first value without waiting for a change.
  trySend(0)

  val contentObserver = ContentChangeObserver(this)

  // true also reports changes to descendants of uri.
  registerContentObserver(uri, true, contentObserver)

  // Unregistering on close keeps the observer from outliving the collector.
  awaitClose {
    unregisterContentObserver(contentObserver)
  }
}

fun Throwable.errorMessage(context: ContextWrapper): String = when (this) {
  is NoInternetException -> context.getString(R.string.error_network)
  is NetworkRequestException -> {
    // Only ApiResponseException supplies its own message resource.
    val msgRes = if (this is ApiResponseException) errorMessageRes() else R.string.error_api
    StringBuilder().apply {
      // Error message
      append(context.getString(msgRes))

      append(" [")
      // Request ID
      if (requestId.isNotEmpty()) {
        // Example: message "Error", requestId "abc123456789", code 500 gives "Error [456789-500]";
        // an empty id gives "Error [500]".
        append(requestId.takeLast(6))
        append("-")
      }
      // Status code
      append(code.toString())
      append("]")
    }.toString()
  }
  is InitException -> context.getString(R.string.error_initiating_api, code)
  is ImageUploadException -> context.getString(R.string.error_image_upload)
  else -> context.getString(R.string.error_msg, javaClass.simpleName.replace("Exception", ""))
}
