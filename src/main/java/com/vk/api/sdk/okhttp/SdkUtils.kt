/*
 * Collects stateless static helpers that each act only on their arguments. They cover worker
 * thread pools, Android context adjustment, integer progression arithmetic, a text-input dialog,
 * reading SQLite foreign-key and index metadata, stream and callback handling, and encoding counts
 * as raw Duration values. Methods that take a cursor or stream define who closes it, as noted on
 * each method.
 */
package com.vk.api.sdk.okhttp

import androidx.appcompat.app.AlertDialog as AppAlertDialog
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Build.VERSION_CODES
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureCallbacks.ComboCameraCaptureCallback
import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteDatabase as FrameworkDb
import androidx.viewbinding.ViewBinding
import androidx.work.c_2
import capture.CallbackAdapter
import capture.CallbackContainer
import com.cysaria.v3.DialogClickListener
import compat.Api30ContextCompat
import compat.Api34ContextCompat
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import durations.DurationConversions
import input.TextInputClickListener
import input.TextInputShowListener
import okio.buffer
import okio.source
import schema.ForeignKeyMapping
import androidx.room.util.TableInfo.Index as IndexInfo
import java.io.InputStream
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object SdkUtils {

    /**
     * Lower bound on pool size, applied after the upper bound, so it wins on machines with few
     * cores.
     */
    private const val MIN_WORKER_COUNT = 2

    private const val MAX_WORKER_COUNT = 4

    private const val MAX_NANOS = 4611686018426999999L

    /**
     * Millisecond values are clamped to plus or minus this bound before the shift in
     * toDurationTicks.
     */
    private const val MAX_MILLIS = 4611686018427387903L

    @JvmStatic
    fun createWorkerExecutor(asDaemon: Boolean): ExecutorService {
        // The pool size is the core count minus one, clamped to the range 2 to 4: 8 cores give 7,
        // capped to 4, and 2 cores give 1, raised to 2. c_2(asDaemon) is passed as the pool's
        // thread factory.
        return Executors.newFixedThreadPool(
            (Runtime.getRuntime()
                .availableProcessors() - 1).coerceAtMost(MAX_WORKER_COUNT)
                .coerceAtLeast(MIN_WORKER_COUNT),
            c_2(asDaemon)
        )
    }

    @JvmStatic
    fun checkNoNullElements(length: Int, values: Array<Any?>) {
        for (index in 0 until length) {
            if (values[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    @JvmStatic
    fun getDeviceSafeContext(baseContext: Context): Context {
        var ourContext = baseContext.applicationContext

        if (Build.VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val deviceId = Api34ContextCompat.getDeviceId(baseContext)
            if (deviceId != Api34ContextCompat.getDeviceId(ourContext)) {
                ourContext = Api34ContextCompat.createDeviceContext(ourContext, deviceId)
            }
        }

        if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
            val attributionTag = Api30ContextCompat.getAttributionTag(baseContext)
            if (attributionTag != Api30ContextCompat.getAttributionTag(ourContext)) {
                ourContext = Api30ContextCompat.createAttributionContext(ourContext, attributionTag)
            }
        }

        return ourContext
    }

    // Last element of the progression from value to end with the given step
    @JvmStatic
    fun adjustToStep(value: Int, end: Int, step: Int): Int {
        return when {
            step > 0 -> when {
                // mod is never negative, so negative inputs work: with value 0, end 10 and step 3,
                // (1 - 0).mod(3) is 1, giving 9 (0, 3, 6, 9). With value 1, the difference is 0,
                // so end itself (10) is returned.
                value < end -> end - (end.mod(step) - value.mod(step)).mod(step)
                else -> end
            }

            step < 0 -> when {
                // Mirror case: with value 10, end 0 and step -3, (1 - 0).mod(3) is 1, giving 1
                // (10, 7, 4, 1). When the progression is empty, end is returned unchanged.
                value > end -> end + (value.mod(-step) - end.mod(-step)).mod(-step)
                else -> end
            }

            else -> throw IllegalArgumentException("Step is zero.")
        }
    }

    @JvmStatic
    fun showTextInputDialog(
        activityContext: Context,
        title: Int,
        hint: Int,
        defaultValue: String?,
        click: (String) -> Unit,
        cancel: (() -> Unit)?
    ): AppAlertDialog {
        val view =
            LayoutInflater.from(activityContext).inflate(R.layout.dialog_text_input, null)
        val editText = view.findViewById<EditText>(R.id.editText)!!
        editText.setHint(hint)
        // append places the cursor after the default text, so typing continues after it.
        if (defaultValue != null) {
            editText.append(defaultValue)
        }
        val builder = AlertDialogBuilder(
            activityContext
        )
            .setTitle(title)
            .setView(view)
            .setPositiveButton(R.string.text_input_ok, TextInputClickListener(editText, click))
            .setNegativeButton(
                R.string.text_input_cancel,
                DialogClickListener(1, cancel)
            )
        val dialog = builder.create()
        // The window is set to show the soft keyboard, guarded against a null window, before show
        // is called.
        val window = dialog.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setOnShowListener(TextInputShowListener(editText))
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun readForeignKeys(c: Cursor): List<ForeignKeyMapping> {
        val idIndex = c.getColumnIndex("id")
        val seqIndex = c.getColumnIndex("seq")
        val fromIndex = c.getColumnIndex("from")
        val toIndex = c.getColumnIndex("to")
        val ret = buildList {
            while (c.moveToNext()) {
                val id = c.getInt(idIndex)
                val seq = c.getInt(seqIndex)
                val from = c.getString(fromIndex)
                val to = c.getString(toIndex)
                add(ForeignKeyMapping(id, seq, from, to))
            }
        }
        return ret.sorted()
    }

    @JvmStatic
    fun readIndexInfo(databaseHost: FrameworkDb, indexName: String, isUnique: Boolean): IndexInfo? {
        databaseHost.query("PRAGMA index_xinfo(`$indexName`)").use { c ->
            val seqnoIndex = c.getColumnIndex("seqno")
            val cidIndex = c.getColumnIndex("cid")
            val nameIndex = c.getColumnIndex("name")
            val descIndex = c.getColumnIndex("desc")
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null
            }
            // Keying by seqno sorts columns and their orders by position in the index, whatever
            // order the rows arrive in, and keeps the two lists aligned.
            val columns = TreeMap<Int, String>()
            val orders = TreeMap<Int, String>()
            while (c.moveToNext()) {
                if (c.getInt(cidIndex) < 0) {
                    // Skip entries that are not table columns
                    continue
                }
                val seq = c.getInt(seqnoIndex)
                val columnName = c.getString(nameIndex)
                @Suppress("SpellCheckingInspection")
                val order = if (c.getInt(descIndex) > 0) "DESC" else "ASC"
                columns[seq] = columnName
                orders[seq] = order
            }
            val columnsList = columns.values.toList()
            val ordersList = orders.values.toList()
            return IndexInfo(indexName, isUnique, columnsList, ordersList)
        }
    }

    @JvmStatic
    fun readStreamText(stream: InputStream): String {
        // Reads the whole stream as UTF-8 text. Both the okio buffer and the underlying stream are
        // closed, even if reading throws.
        return stream.use { inputStream ->
            inputStream.source().buffer()
                .use { source ->
                    source.readString(Charsets.UTF_8)
                }
        }
    }

    @JvmStatic
    fun appendConfigToList(config: CameraCaptureCallback?, configs: ArrayList<Any?>) {
        // A combo callback throws NullPointerException. A CallbackContainer is unwrapped. Anything
        // else, including null, is wrapped in a CallbackAdapter.
        if (config is ComboCameraCaptureCallback) {
            throw NullPointerException()
        } else if (config is CallbackContainer) {
            configs.add(config.callback)
        } else {
            configs.add(CallbackAdapter(config))
        }
    }

    // Raw value of a Duration: nanoseconds or milliseconds shifted left, low bit marks milliseconds
    @JvmStatic
    fun toDurationTicks(value: Int, unit: DurationUnit): Long = if (unit <= DurationUnit.SECONDS) {
        // For seconds or smaller units, an Int count in nanoseconds, shifted left, always fits in
        // a Long. The low bit stays 0, which marks nanoseconds. For example, 3 SECONDS gives
        // 3,000,000,000 ns and 6,000,000,000 ticks.
        val nsToTicks = DurationConversions.convert(value.toLong(), unit, DurationUnit.NANOSECONDS)
        nsToTicks shl 1
    } else {
        // For larger units, MAX_NANOS is converted into that unit to test whether the value can
        // still be stored as nanoseconds.
        val maxNsInDuration = DurationConversions.convert(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
        if (-maxNsInDuration <= value && value <= maxNsInDuration) {
            // In range, the value is stored as nanoseconds: 5 MINUTES gives 300,000,000,000 ns and
            // 600,000,000,000 ticks.
            val nsToMs = DurationConversions.convert(value.toLong(), unit, DurationUnit.NANOSECONDS)
            nsToMs shl 1
        } else {
            // Out of range, the value is converted to milliseconds and clamped, then shifted with
            // the low bit set to 1 to mark milliseconds.
            val msToTicks = DurationUnit.MILLISECONDS.toTimeUnit().convert(value.toLong(), unit.toTimeUnit())
            (msToTicks.coerceIn(-MAX_MILLIS, MAX_MILLIS) shl 1) + 1L
        }
    }

    @JvmStatic
    fun viewBindingLazy(owner: Fragment, viewBindingFactory: (View) -> ViewBinding):
            com.google.common.base.a_2 {
        return com.google.common.base.a_2(owner, viewBindingFactory)
    }
}
