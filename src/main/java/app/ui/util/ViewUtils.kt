/*
 * Standalone helpers covering back-press registration, byte-range comparison, dynamic proxies,
 * throwing null and bounds checks, a dimension lookup with a zero fallback, feature-flag lookup by
 * name, tinting, and starting a scoped coroutine block. None of them keep state between calls.
 */
package app.ui.util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import com.cysaria.R
import feature.Feature
import feature.FeatureFlag
import feature.FeatureRegistry
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections
import jobs.ExceptionalCompletion
import jobs.JobStates
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import scope.ScopedCoroutine

abstract class FontLoadCallback {
  abstract fun onFontLoadFailed(reason: Int)

  abstract fun onFontLoaded(typeface: Typeface, isSynchronous: Boolean)
}

/**
 * Uses the androidx addCallback defaults, so the callback starts enabled and has no lifecycle
 * owner.
 */
fun OnBackPressedDispatcher.addBackPressedListener(onBackPressed: OnBackPressedCallback.() -> Unit) {
  addCallback(onBackPressed = onBackPressed)
}

fun arrayRangeEquals(
    aOffset: Int,
    bOffset: Int,
    byteCount: Int,
    a: ByteArray,
    b: ByteArray,
): Boolean {
  // A byteCount of 0 returns true. An index past either array throws instead of returning false.
  for (i in 0 until byteCount) {
    if (a[i + aOffset] != b[i + bOffset]) {
      return false
    }
  }
  return true
}

fun <T> createProxy(clazz: Class<T>, handler: InvocationHandler?): T? {
  return handler?.let {
    // Proxy requires clazz to be an interface. The proxy is defined in FontLoadCallback's class
    // loader.
    clazz.cast(
        Proxy.newProxyInstance(FontLoadCallback::class.java.classLoader, arrayOf<Class<*>>(clazz), it)
    )
  }
}

fun checkNotNull(reference: Any?, errorMessageTemplate: String, errorMessageArg: Class<*>) {
  if (reference == null) {
    // The template is checked only when reference is null and must hold exactly one %s. "Missing
    // %s" with String::class.java throws NullPointerException("Missing java.lang.String"), while
    // zero or two specifiers throw IllegalArgumentException instead.
    require(errorMessageTemplate.contains("%s")) { "errorMessageTemplate has no format specifiers" }
    val i: Int = errorMessageTemplate.indexOf("%s")
    val j: Int = errorMessageTemplate.lastIndexOf("%s")
    require(i == j) { "errorMessageTemplate has more than one format specifier" }
    val s: String = errorMessageTemplate.replace("%s", "${errorMessageArg.canonicalName}")
    throw NullPointerException(s)
  }
}

fun checkReturnNotNull(value: Any?) {
  if (value == null) {
    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
  // offset or byteCount is negative if either value is negative. Comparing size - offset avoids
  // overflowing offset + byteCount. Size 10, offset 4 and byteCount 7 throw, since 6 < 7.
  if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

fun getDimensionOrZero(context: Context): Int =
    kotlin
        .runCatching { context.resources.getDimensionPixelSize(R.dimen.attachments_divider_height) }
        .getOrDefault(0)

fun isFeatureEnabled(name: String): Boolean {
  // Touches the registry so its features exist before the lookup.
  FeatureRegistry.firstFeature
  val features: Collection<Feature> = Collections.unmodifiableSet<Feature>(FeatureFlag.instances)
  val targets: MutableSet<Feature> = HashSet<Feature>()
  // Several flags may share a name, and each one is kept. An element that isn't a FeatureFlag
  // throws ClassCastException.
  for (feature in features) {
    feature as FeatureFlag
    if (feature.name == name) targets.add(feature)
  }
  if (targets.isEmpty()) {
    throw RuntimeException("Unknown feature $name")
  }
  var isEnabled = false
  for (target in targets) {
    target as FeatureFlag
    val isOverridden: Boolean = target.isOverridden
    // An overridden flag counts as enabled whatever its isEnabled says.
    if (isOverridden || target.isEnabled) {
      isEnabled = true
      break
    }
  }
  return isEnabled
}

fun ensureEditorParent(outAttrs: EditorInfo, ic: InputConnection?, view: TextView) {
  if (ic != null && outAttrs.hintText == null) {
    // Walks up the editor's view ancestors.
    var p = view.parent
    while (p is View) {
      p = p.parent
    }
  }
}

fun Drawable.setTintCompat(@ColorInt color: Int) {
  setTint(color)
}

fun startCoroutineUninterceptedOrReturn(
    coroutine: ScopedCoroutine,
    receiver: ScopedCoroutine,
    block: Function2<*, *, *>,
): Any? {
  val result: Any? =
      try {
        // The block gets receiver first and coroutine second. Anything it throws becomes an
        // ExceptionalCompletion instead of propagating here.
        @Suppress("UNCHECKED_CAST")
        (block as (ScopedCoroutine, ScopedCoroutine) -> Any?).invoke(receiver, coroutine)
      } catch (e: Throwable) {
        ExceptionalCompletion(e, false)
      }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val state = coroutine.makeCompletingOnce(result)
  // WAITING_FOR_CHILDREN is also reported as a suspension. An exceptional state rethrows its
  // cause.
  if (state === JobStates.WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
  if (state is ExceptionalCompletion) throw state.cause
  return JobStates.unboxState(state)
}
