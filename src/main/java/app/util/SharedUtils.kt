package app.util

import androidx.camera.core.impl.A_2
import androidx.camera.core.impl.`Config$OptionPriority`
import androidx.camera.core.impl.G_2
import androidx.camera.core.impl.I_2
import androidx.camera.core.impl.P_2
import androidx.camera.core.impl.`UseCaseConfigFactory$CaptureType`
import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.c0_2
import androidx.camera.core.impl.c_2
import androidx.camera.core.impl.r0_2
import androidx.lifecycle.U_2
import app.core.Dispatcher
import app.factory.Factory
import app.reflect.ClassMapping
import app.viewmodel.CreationExtras
import app.viewport.ViewPort
import com.google.android.gms.internal.measurement.j2_2
import com.google.android.gms.internal.measurement.v2_2
import java.util.Collections

/**
 * A null part becomes "null", e.g. ("a", null, "b") gives "anullb".
 */
fun concat3(p0: String?, p1: String?, p2: String?) = p0 + p1 + p2

fun concat4(p0: String?, p1: String?, p2: String?, p3: String?) = p0 + p1 + p2 + p3

/**
 * Returns the builder's whole content, not just the appended part, e.g. "x=" with 5 and ";" gives
 * "x=5;".
 */
fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, a: String?, b: String?): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

fun newBuilder(c: String?) = StringBuilder().append(c)

/**
 * A null p0 makes the StringBuilder constructor throw NullPointerException, while null p1 or p2 is
 * appended as "null".
 */
fun newBuilderWithIntAndString(p0: String?, p1: Int, p2: String?) = StringBuilder(p0).append(p1).append(p2)

fun newBuilderWithTwoStrings(p0: String?, p1: String?, p2: String?) = StringBuilder(p0).append(p1).append(p2)

fun newClassKeyedMap(modelClass: Class<*>?, factory: Factory?): HashMap<Class<*>?, Factory?> {
    val map = HashMap<Class<*>?, Factory?>()
    map[modelClass] = factory
    return map
}

/**
 * The map is copied before wrapping, so later changes to map do not show through, and the result
 * rejects modification.
 */
fun unmodifiableCopy(map: HashMap<Any?, Any?>) = Collections.unmodifiableMap<Any?, Any?>(HashMap<Any?, Any?>(map))

// These only accept null; any instance is rejected with a ClassCastException.
fun checkNullMeasurementJ2(meta: j2_2?) {
    if (meta != null) throw ClassCastException()
}

fun checkNullMeasurementV2(meta: v2_2?) {
    if (meta != null) throw ClassCastException()
}

fun checkNullOrThrow(value: Any?) {
    if (value != null) throw ClassCastException()
}

fun appendFour(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
}

fun concatViaBuilder(p0: String?, p1: String?, p2: String?) = StringBuilder(p0).append(p1).append(p2).toString()

fun mergeConfigs(from: A_2?, into: A_2?): W_2 {
    // The shared W_2.d is returned only when both inputs are null. Otherwise the bundle starts
    // from into, or empty, and each option of from goes through mergeOption.
    if (from == null && into == null) return W_2.d

    val bundle = if (into != null) P_2.e(into) else P_2.d()
    from?.let {
        for (option in it.J() as Set<c_2>) mergeOption(bundle, into, from, option)
    }
    return W_2.b(bundle)
}

fun mergeOption(
    bundle: P_2,
    into: A_2?,
    from: A_2?,
    option: c_2
) {
    // For this option both ViewPort values are merged field by field, and into must be non-null.
    // Example: from (null, s, 0) and into (f, t, 90) give (f, s, 90), since a rotation of 0 counts
    // as unset.
    if (option == I_2.L) {
        val p0 = from!!.j0(option, null) as ViewPort?
        val p1 = into!!.j0(option, null) as ViewPort?
        val p2 = from.i0(option)
        // If only one side is null the other is used; if both are null the merged value is null.
        val merged = if (p0 == null || p1 == null) {
            p0 ?: p1
        } else {
            ViewPort(
                p0.first ?: p1.first,
                p0.second ?: p1.second,
                if (p0.rotation == 0) p1.rotation else p0.rotation
            )
        }
        bundle.i(option, p2, merged)
    } else {
        // Every other option takes both its priority and its value from from.
        bundle.i(
            option,
            from!!.i0(option),
            from.F(option)
        )
    }
}

fun containsOption(provider: c0_2, option: c_2) = provider.u().h(option)

fun getViewModel(factory: U_2, vmc: kotlin.jvm.internal.b_2, extras: CreationExtras) =
    factory.b(ClassMapping.mapClass(vmc), extras)

fun unregisterListener(provider: c0_2, listener: Dispatcher) = provider.u().P(listener)

fun getCaptureType(accessor: r0_2) = accessor.F(r0_2.V) as `UseCaseConfigFactory$CaptureType`

fun getSessionOptionOrDefault(accessor: r0_2) =
    accessor.j0(G_2.C, SpecialMapCollector.DEFAULT) as SpecialMapCollector

fun getOptionPriority(provider: c0_2, option: c_2) = provider.u().i0(option)

/**
 * When the option is absent, these getters return 0 or false.
 */
fun getWidthOption(accessor: r0_2) = accessor.j0(r0_2.W, 0) as Int

fun getOptionValues(provider: c0_2, option: c_2) = provider.u().X(option)

fun getRotationOption(accessor: r0_2) = accessor.j0(r0_2.R, 0) as Int

fun getMaxResolutionOption(accessor: r0_2) = accessor.j0(r0_2.a0, 0) as Int

fun getEnabledFlagOption(accessor: r0_2) = accessor.j0(r0_2.U, false) as Boolean

fun getStabilizationFlagOption(accessor: r0_2) =
    accessor.j0(r0_2.T, false) as Boolean

fun hashCombine4(h1: Int, h2: Int, h3: Int, h4: Int) =
    androidx.datastore.preferences.protobuf.j_2.M(h1) + h2 + h3 + h4

/**
 * Int arithmetic wraps on overflow. Example: acc 1, "a" (hash 97), factor 31 gives (1 + 97) * 31 =
 * 3038.
 */
fun hashStringMix(element: String, acc: Int, factor: Int) = (acc + element.hashCode()) * factor

fun getOptionKeys(provider: c0_2) = provider.u().J()

fun getOptionValue(provider: c0_2, option: c_2) = provider.u().F(option)

fun getOptionWithDefault(provider: c0_2, option: c_2, fallback: Any?) =
    provider.u().j0(option, fallback)

fun getOptionWithPriority(provider: c0_2, option: c_2, priority: `Config$OptionPriority`) =
    provider.u().l(option, priority)

/**
 * Advances the iterator by one element and throws NullPointerException if that element is null.
 * The ClassCastException is returned, not thrown.
 */
fun unexpectedElement(iterator: Iterator<*>): ClassCastException {
    @Suppress("UNUSED_VARIABLE")
    val element = iterator.next()!!
    return ClassCastException()
}

/**
 * The array takes the runtime component type of sample, e.g. a String[] sample gives a new
 * String[size]. A negative size throws NegativeArraySizeException.
 */
fun newArrayOfSameType(size: Int, sample: Array<Any?>): Any {
    return java.lang.reflect.Array.newInstance(sample.javaClass.componentType, size)
}

/**
 * The output order is p2, p0, p3, p1. Example: (3, 4, "w=", ",h=") gives "w=3,h=4".
 */
fun buildIntStringIntString(p0: Int, p1: Int, p2: String?, p3: String?) =
    StringBuilder(p2).append(p0).append(p3).append(p1).toString()

/**
 * As with the other StringBuilder(prefix) helpers, a null prefix throws NullPointerException.
 */
fun appendLongToString(value: Long, prefix: String?) = StringBuilder(prefix).append(value).toString()

fun appendClassName(value: Class<*>?, prefix: String?) = StringBuilder(prefix).append(value).toString()

fun appendObject(value: Any?, prefix: String?) = StringBuilder(prefix).append(value).toString()

fun concat2(p0: String?, p1: String?) = p0 + p1

fun appendFragment(prefix: String?, fragment: androidx.fragment.app.F_2?, suffix: String?) =
    StringBuilder(prefix).append(fragment).append(suffix).toString()
