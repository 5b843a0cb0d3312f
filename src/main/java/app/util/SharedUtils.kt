/*
 * Gathers small helpers: string building, a one-entry class-keyed map, an unmodifiable map copy,
 * null-only checks, merging two CameraX configs, typed option reads, hash mixing and reflective
 * array creation. mergeConfigs copies the second config into a mutable bundle, then passes each
 * option of the first to mergeOption, which treats the resolution selector field by field. The
 * option getters go through ReadableConfig.config or UseCaseConfig.retrieveOption and keep no
 * state of their own, so their call order does not matter.
 */
package app.util

import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageInputConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.ReadableConfig
import androidx.camera.core.impl.UseCaseConfig
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.factory.Factory
import app.viewport.ViewPort
import com.google.android.gms.internal.measurement.j2_2
import com.google.android.gms.internal.measurement.v2_2
import java.util.Collections
import kotlin.reflect.KClass

object SharedUtils {

/**
 * A null argument becomes the text "null" through String?.plus, so concat3(null, "a", "b") gives
 * "nullab".
 */
fun concat3(p0: String?, p1: String?, p2: String?) = p0 + p1 + p2

fun concat4(p0: String?, p1: String?, p2: String?, p3: String?) = p0 + p1 + p2 + p3

/**
 * Returns everything the builder holds, not only the two appended values, and leaves the caller's
 * builder changed.
 */
@JvmStatic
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

@JvmStatic
fun appendTwoStrings(builder: StringBuilder, a: String?, b: String?): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

fun newBuilder(c: String?) = StringBuilder().append(c)

fun newBuilderWithIntAndString(p0: String?, p1: Int, p2: String?) = StringBuilder(p0).append(p1).append(p2)

fun newBuilderWithTwoStrings(p0: String?, p1: String?, p2: String?) = StringBuilder(p0).append(p1).append(p2)

/**
 * HashMap takes a null key, so a null modelClass still gives a one-entry map.
 */
fun newClassKeyedMap(modelClass: Class<*>?, factory: Factory?): HashMap<Class<*>?, Factory?> {
    val map = HashMap<Class<*>?, Factory?>()
    map[modelClass] = factory
    return map
}

/**
 * Copies first, so later changes to map do not show through the read-only view.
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

/**
 * Returns nothing; the caller reads the result from its own builder.
 */
fun appendFour(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
}

fun concatViaBuilder(p0: String?, p1: String?, p2: String?) = StringBuilder(p0).append(p1).append(p2).toString()

fun mergeConfigs(from: Config?, into: Config?): Config {
    // The shared empty bundle is returned only when both inputs are null. Otherwise the bundle starts
    // from into, or empty, and each option of from goes through mergeOption.
    if (from == null && into == null) return OptionsBundle.emptyBundle()

    // When into is null the bundle starts empty, and only the options of from end up in the
    // result.
    val bundle = if (into != null) MutableOptionsBundle.from(into) else MutableOptionsBundle.create()
    from?.let {
        for (option in it.listOptions()) mergeOption(bundle, into, from, option)
    }
    return OptionsBundle.from(bundle)
}

fun mergeOption(
    bundle: MutableOptionsBundle,
    into: Config?,
    from: Config?,
    option: Config.Option<*>
) {
    // The resolution selector is merged field by field as a ViewPort; every other option is copied
    // whole.
    if (option == ImageOutputConfig.OPTION_RESOLUTION_SELECTOR) {
        val p0 = from!!.retrieveOption(option as Config.Option<Any?>, null) as ViewPort?
        val p1 = into!!.retrieveOption(option, null) as ViewPort?
        val p2 = from.getOptionPriority(option)
        // If either side is missing, the other is used as it is. Otherwise from wins field by
        // field, and into fills gaps: from = (null, X, rotation 0) and into = (A, B, rotation 90)
        // give (A, X, 90).
        val merged = if (p0 == null || p1 == null) {
            p0 ?: p1
        } else {
            ViewPort(
                p0.first ?: p1.first,
                p0.second ?: p1.second,
                if (p0.rotation == 0) p1.rotation else p0.rotation
            )
        }
        // The merged value takes the priority that from gave this option.
        bundle.insertOption(option, p2, merged)
    } else {
        // The value and priority from from overwrite whatever the copy of into held for this
        // option.
        bundle.insertOption(
            option as Config.Option<Any?>,
            from!!.getOptionPriority(option),
            from.retrieveOption(option)
        )
    }
}

fun containsOption(provider: ReadableConfig, option: Config.Option<*>) = provider.config.containsOption(option)

/**
 * Hands the Java class of vmc and the creation extras to the factory and returns what it creates.
 */
fun getViewModel(factory: ViewModelProvider.Factory, vmc: KClass<ViewModel>, extras: CreationExtras) =
    factory.create(vmc.java, extras)

// The shrunk build dropped findOptions' id stem, the one every caller passes.
fun unregisterListener(provider: ReadableConfig, listener: Config.OptionMatcher) =
    provider.config.findOptions("camera2.captureRequest.option.", listener)

/**
 * Calls the same capture-request prefix search with the visitor as its matcher.
 */
fun visitOptions(provider: ReadableConfig, visitor: Config.OptionMatcher) = unregisterListener(provider, visitor)

/**
 * Reads the capture type with no fallback value, unlike the getters below that pass 0, false or
 * UNSPECIFIED.
 */
fun getCaptureType(accessor: UseCaseConfig<*>) = accessor.retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE) as UseCaseConfigFactory.CaptureType

/**
 * Reads the input dynamic range and falls back to DynamicRange.UNSPECIFIED when it is not set.
 */
fun getSessionOptionOrDefault(accessor: UseCaseConfig<*>) =
    accessor.retrieveOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, DynamicRange.UNSPECIFIED) as DynamicRange

fun getOptionPriority(provider: ReadableConfig, option: Config.Option<*>) = provider.config.getOptionPriority(option)

/**
 * Reads the preview stabilization mode, with 0 when unset.
 */
fun getWidthOption(accessor: UseCaseConfig<*>) = accessor.retrieveOption(UseCaseConfig.OPTION_PREVIEW_STABILIZATION_MODE, 0) as Int

/**
 * Returns the priorities stored for the option, not its values.
 */
fun getOptionValues(provider: ReadableConfig, option: Config.Option<*>) = provider.config.getPriorities(option)

/**
 * Reads the surface occupancy priority, with 0 when unset.
 */
fun getRotationOption(accessor: UseCaseConfig<*>) = accessor.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0) as Int

/**
 * Reads the video stabilization mode, with 0 when unset.
 */
fun getMaxResolutionOption(accessor: UseCaseConfig<*>) = accessor.retrieveOption(UseCaseConfig.OPTION_VIDEO_STABILIZATION_MODE, 0) as Int

/**
 * Reads the high-resolution-disabled flag, with false when unset.
 */
fun getEnabledFlagOption(accessor: UseCaseConfig<*>) = accessor.retrieveOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, false) as Boolean

/**
 * Reads the ZSL-disabled flag, with false when unset.
 */
fun getStabilizationFlagOption(accessor: UseCaseConfig<*>) =
    accessor.retrieveOption(UseCaseConfig.OPTION_ZSL_DISABLED, false) as Boolean

/**
 * Adds h2, h3 and h4 to the value returned for h1.
 */
fun hashCombine4(h1: Int, h2: Int, h3: Int, h4: Int) =
    androidx.datastore.preferences.protobuf.j_2.M(h1) + h2 + h3 + h4

/**
 * Adds the string hash to acc before multiplying: acc 1, element "a" (hash 97) and factor 31 give
 * 98 × 31 = 3038.
 */
fun hashStringMix(element: String, acc: Int, factor: Int) = (acc + element.hashCode()) * factor

fun getOptionKeys(provider: ReadableConfig) = provider.config.listOptions()

fun getOptionValue(provider: ReadableConfig, option: Config.Option<*>) = provider.config.retrieveOption(option)

fun getOptionWithDefault(provider: ReadableConfig, option: Config.Option<Any?>, fallback: Any?) =
    provider.config.retrieveOption(option, fallback)

/**
 * Returns the value stored under the given priority instead of the winning one.
 */
fun getOptionWithPriority(provider: ReadableConfig, option: Config.Option<*>, priority: Config.OptionPriority) =
    provider.config.retrieveOptionWithPriority(option, priority)

/**
 * Advances the iterator by one element and fails with a NullPointerException if that element is
 * null; otherwise it returns the exception for the caller to throw.
 */
fun unexpectedElement(iterator: Iterator<*>): ClassCastException {
    @Suppress("UNUSED_VARIABLE")
    val element = iterator.next()!!
    return ClassCastException()
}

fun newArrayOfSameType(size: Int, sample: Array<Any?>): Any {
    // Uses the runtime component type of sample, so a sample that is really a String[] yields a
    // String[] of the given size.
    return java.lang.reflect.Array.newInstance(sample.javaClass.componentType, size)
}

/**
 * Appends in the order p2, p0, p3, p1: (3, 4, "a", "b") gives "a3b4".
 */
fun buildIntStringIntString(p0: Int, p1: Int, p2: String?, p3: String?) =
    StringBuilder(p2).append(p0).append(p3).append(p1).toString()

fun appendLongToString(value: Long, prefix: String?) = StringBuilder(prefix).append(value).toString()

fun appendClassName(value: Class<*>?, prefix: String?) = StringBuilder(prefix).append(value).toString()

fun appendObject(value: Any?, prefix: String?) = StringBuilder(prefix).append(value).toString()

fun concat2(p0: String?, p1: String?) = p0 + p1

fun appendFragment(prefix: String?, fragment: androidx.fragment.app.Fragment?, suffix: String?) =
    StringBuilder(prefix).append(fragment).append(suffix).toString()
}
