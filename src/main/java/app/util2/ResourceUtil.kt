/*
 * Holds unrelated static helpers: themed drawable loading with fallbacks, parsing of path-data
 * strings into PathNode arrays and Paths, waiting on finished futures, finding a named loader
 * thread and its context class loader, and small buffer and looper checks. Path parsing runs
 * parsePathString, which cuts the string at command letters with getClampedEnd, then getFloats,
 * which splits each piece with nextStart and trims the result with resizeFloatArray. Shared state
 * is the frameworkDrawableEnabled flag and the cached loader thread and class loader.
 */
package app.util2

import analytics.AnalyticsEventLogger
import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import app.path.PathNode
import app.theme.ThemedContextWrapper
import com.google.common.base.Strings
import java.io.EOFException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import okio.Buffer
import tracking.EventTracker

object ResourceUtil {
    /**
     * Volatile so that a switch-off on one thread is seen by loadDrawable on others; once false,
     * loadDrawable skips the themed lookup and goes straight to Resources.getDrawable.
     */
    @Volatile
    var frameworkDrawableEnabled = true

    fun logEvent(logger: EventTracker, name: String) {
        (logger as AnalyticsEventLogger).logEvent(name)
    }


    /**
     * With a theme, the drawable is resolved through a ThemedContextWrapper around wrapper that
     * carries that theme and its resources configuration; with a null theme, wrapper is used as
     * is.
     */
    fun getDrawableWithTheme(wrapper: Context, icon: Int, theme: Resources.Theme?): Drawable? {
        var themedContext = wrapper
        if (theme != null) {
            val themeWrapper = ThemedContextWrapper(wrapper)
            themeWrapper.overrideTheme = theme
            themeWrapper.applyOverrideConfiguration(theme.resources.configuration)
            themedContext = themeWrapper
        }
        return ContextCompat.getDrawable(themedContext, icon)
    }

    /**
     * Tries the themed lookup first. NoClassDefFoundError turns it off for all later calls and
     * falls to the plain lookup. IllegalStateException is rethrown when current and wrapper share
     * a package name; otherwise the icon is loaded from wrapper without the given theme.
     * NotFoundException also falls to the plain lookup, which uses theme or, if that is null,
     * wrapper's own theme.
     */
    fun loadDrawable(current: Context, wrapper: Context, icon: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (frameworkDrawableEnabled) {
                return getDrawableWithTheme(wrapper, icon, theme)
            }
        } catch (throwable: NoClassDefFoundError) {
            frameworkDrawableEnabled = false
        } catch (throwable: IllegalStateException) {
            if (current.packageName.equals(wrapper.packageName)) {
                throw throwable
            }
            return wrapper.getDrawable(icon)
        } catch (throwable: Resources.NotFoundException) {
            // fall back to the plain resources lookup below
        }
        val themeId = theme ?: wrapper.theme
        return wrapper.resources.getDrawable(icon, themeId)
    }


    /**
     * Both arrays must be non-null and equally long, and each pair at one index must match in type
     * and param count: M(2) L(2) against M(2) L(2) passes, while M(2) C(6) against M(2) L(2)
     * fails.
     */
    fun canMorph(nodesFrom: Array<PathNode>?, nodesTo: Array<PathNode>?): Boolean {
        if (nodesFrom == null || nodesTo == null) {
            return false
        }

        if (nodesFrom.size != nodesTo.size) {
            return false
        }

        for (i in nodesFrom.indices) {
            if (nodesFrom[i].type != nodesTo[i].type || nodesFrom[i].params.size != nodesTo[i].params.size) {
                return false
            }
        }
        return true
    }

    fun clamp(value: Int, min: Int, max: Int): Int {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * Returns a new array of the requested length, copying leading elements and zero-filling the
     * rest: ([1,2,3], 2) gives [1,2] and ([1], 3) gives [1,0,0]; a negative length throws
     * IllegalArgumentException.
     */
    fun resizeFloatArray(array: FloatArray, deepCopyPathNode: Int): FloatArray {
        if (deepCopyPathNode < 0) {
            throw IllegalArgumentException()
        }
        val size = array.size
        if (size < 0) {
            throw ArrayIndexOutOfBoundsException()
        }
        val checkSize = Math.min(deepCopyPathNode, size)
        val result = FloatArray(deepCopyPathNode)
        System.arraycopy(array, 0, result, 0, checkSize)
        return result
    }

    /**
     * Trace for "M1,2L3 4z": from index 1, getClampedEnd stops at L (index 4), giving "M1,2"; from
     * 5 it stops at z (index 8), giving "L3 4". The loop then ends with start 8 and end 9, so the
     * check after it adds the trailing z with no params.
     */
    fun parsePathString(pathData: String): Array<PathNode> {
        val list: MutableList<PathNode> = ArrayList()
        var start = 0
        var end = 1

        while (end < pathData.length) {
            end = getClampedEnd(pathData, end)
            val segment = pathData.substring(start, end).trim { it <= ' ' }
            if (segment.isNotEmpty()) {
                val `val` = getFloats(segment)
                list.add(PathNode(segment[0], `val`))
            }
            start = end
            end++
        }
        if (end - start == 1 && start < pathData.length) {
            list.add(PathNode(pathData[start], FloatArray(0)))
        }
        return list.toTypedArray()
    }

    /**
     * Only failures inside PathNode.toPath are rewrapped with the whole path text; a bad number
     * already fails in parsePathString with just its segment.
     */
    fun createPath(pathData: String): Path {
        val path = Path()
        val pathNodes = parsePathString(pathData)
        try {
            PathNode.toPath(pathNodes, path)
        } catch (e: RuntimeException) {
            throw RuntimeException("Error in parsing $pathData", e)
        }
        return path
    }

    fun deepCopyPathNodes(source: Array<PathNode>): Array<PathNode> {
        return source.map { PathNode(it) }.toTypedArray()
    }

    /**
     * The future must already be complete, or IllegalStateException is thrown. get is retried
     * after each InterruptedException, and finally restores the interrupt flag so callers still
     * see it. An ExecutionException propagates, and the result is discarded.
     */
    @Throws(ExecutionException::class)
    fun getDoneUninterruptibly(future: Future<*>) {
        var interrupted = false
        if (!future.isDone()) {
            throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
        }
        try {
            while (true) {
                try {
                    future.get()
                    return
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * The command letter at index 0 is skipped. results is sized to the segment length, which
     * bounds how many numbers it can hold, and is trimmed to count at the end. Example: "l1-2"
     * gives [1, -2], because the minus ends 1 and starts -2.
     */
    private fun getFloats(segment: String): FloatArray {
        if (segment[0] == 'z' || segment[0] == 'Z') {
            return FloatArray(0)
        }
        try {
            val results = FloatArray(segment.length)
            var count = 0
            var startPosition = 1
            var endPosition: Int
            var endWithNegOrDot: Boolean
            while (startPosition < segment.length) {
                endPosition = nextStart(segment, startPosition)
                // A '-' or '.' that ends a number also starts the next one
                endWithNegOrDot = endPosition < segment.length &&
                        (segment[endPosition] == '-' || segment[endPosition] == '.')
                if (startPosition < endPosition) {
                    results[count++] = segment.substring(startPosition, endPosition).toFloat()
                }
                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
            }
            return resizeFloatArray(results, count)
        } catch (e: NumberFormatException) {
            throw RuntimeException("error in parsing \"$segment\"", e)
        }
    }

    // Finds the end of the number starting at segment1
    private fun nextStart(segment: String, segment1: Int): Int {
        var endPosition = segment1
        var currentChar: Char
        var isExponential = false
        var secondDot = false
        while (endPosition < segment.length) {
            currentChar = segment[endPosition]
            var foundSeparator = false
            // Space and comma always separate. A minus separates only when it is not the first
            // character and does not follow e or E, so "1e-5" stays one number. A second dot
            // separates, so "0.5.5" reads as 0.5 and .5.
            when (currentChar) {
                ' ', ',' -> {
                    isExponential = false
                    foundSeparator = true
                }
                'e', 'E' -> isExponential = true
                '-' -> {
                    if (endPosition != segment1 && !isExponential) {
                        foundSeparator = true
                    }
                    isExponential = false
                }
                '.' -> {
                    if (!secondDot) {
                        secondDot = true
                    } else {
                        foundSeparator = true
                    }
                    isExponential = false
                }
                else -> isExponential = false
            }
            if (foundSeparator) {
                break
            }
            endPosition++
        }

        return endPosition
    }


    private var dynamiteClassLoader: ClassLoader? = null

    var dynamiteThread: Thread? = null

    /**
     * Synchronized on ResourceUtil, so only one lookup runs at a time. The found or created thread
     * is kept in dynamiteThread, but the class loader is cached only when non-null. Until the
     * thread has a context class loader, each call therefore reads it again, and a
     * SecurityException leaves the result null.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            var thread = dynamiteThread
            var loader: ClassLoader? = null
            if (thread == null) {
                thread = getDynamiteLoader()
                dynamiteThread = thread
            }
            if (thread != null) {
                synchronized(thread) {
                    try {
                        loader = thread.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                    }
                }
            }
            dynamiteClassLoader = loader
        }
        return dynamiteClassLoader
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, or creates and starts it
    private fun getDynamiteLoader(): Thread? {
        // The search starts from the thread group of the main looper's thread; when that group is
        // null, null is returned.
        val threadGroup = Looper.getMainLooper().thread.threadGroup ?: return null
        // Locking one shared class object keeps two callers from both missing the thread and each
        // starting one.
        synchronized(Void::class.java) {
            val group = try {
                val activeGroupCount = threadGroup.activeGroupCount()
                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                threadGroup.enumerate(groups)
                var foundGroup: ThreadGroup? = null
                for (i in 0 until activeGroupCount) {
                    if ("dynamiteLoader" == groups[i]!!.name) {
                        foundGroup = groups[i]
                        break
                    }
                }
                val dynamiteGroup = foundGroup ?: ThreadGroup(threadGroup, "dynamiteLoader")
                val activeCount = dynamiteGroup.activeCount()
                val threads = arrayOfNulls<Thread>(activeCount)
                dynamiteGroup.enumerate(threads)
                var existing: Thread? = null
                for (i in 0 until activeCount) {
                    if ("GmsDynamite" == threads[i]!!.name) {
                        existing = threads[i]
                        break
                    }
                }
                if (existing != null) {
                    return existing
                }
                dynamiteGroup
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                return null
            }
            val newThread: Thread
            try {
                newThread = DynamiteThread("GmsDynamite", group)
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                return null
            }
            try {
                // The new thread starts with no context class loader, so getDynamiteClassLoader
                // reads null from it until one is set. A SecurityException here is only logged,
                // and the thread is returned even if it did not start.
                newThread.contextClassLoader = null
                newThread.start()
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
            }
            return newThread
        }
    }

    /**
     * Returns needle plus one when needle is 0 to 5, and 1 otherwise: 3 gives 4, while 7 or -1
     * gives 1.
     */
    fun findMatchingValue(needle: Int): Int {
        for (value in intArrayOf(1, 2, 3, 4, 5, 6)) {
            if (value.let { it - 1 } == needle) {
                return value
            }
        }
        return 1
    }

    /**
     * copyTo fills a separate prefix buffer, so the receiver is not consumed. At most 64 bytes and
     * 16 code points are checked, and an empty buffer counts as text. A non-whitespace control
     * character means not text. So does an EOFException, for example from a multibyte character
     * cut off at the 64-byte limit.
     */
    fun Buffer.isProbablyText(): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (size < 64) size else 64L
            copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16) {
                if (prefix.exhausted()) break

                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (ignore: EOFException) {
            false
        }
    }

    /**
     * Finds the next ASCII letter other than e or E, which marks the next command; e and E are
     * skipped because nextStart reads them as exponents. The product test is non-positive only
     * between the bounds, e.g. 'L' gives 11 × -14 < 0. Returns the string length if no letter
     * follows.
     */
    private fun getClampedEnd(path: String, seg: Int): Int {
        var end = seg
        var c: Char
        while (end < path.length) {
            c = path[end]
            if (c == 'e' || c == 'E') {
                end++
                continue
            }
            if ((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) {
                return end
            }
            end++
        }
        return end
    }

    /**
     * Calls Looper.getMainLooper by reflection, so an absent or inaccessible class or method
     * yields false rather than an exception; the result is true only when it returns a non-null
     * looper.
     */
    fun isMainLooperAvailable(): Boolean {
        var isAvailable = false
        try {
            val looperClass = Class.forName("android.os.Looper")
            val method = looperClass.getDeclaredMethod("getMainLooper")
            isAvailable = method.invoke(null) != null
        } catch (ignored: ClassNotFoundException) {
            // Looper or method not accessible
        } catch (ignored: NoSuchMethodException) {
            // Looper or method not accessible
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: InvocationTargetException) {
        }
        return isAvailable
    }
}
