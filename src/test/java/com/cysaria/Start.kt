package com.cysaria

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * The program's start (the README's start command). It starts the stand-in server and points the
 * app's base URLs and connectivity probe at it, then runs [StartRun] in Robolectric, which creates
 * the App the manifest names, opens the launcher activity and prints what the screen shows.
 *
 * Options give another intent: `--link URL` (a site or app link), `--share FILE` (an image shared
 * from another app), `--push key=value,...` (a push message; its notification is then opened).
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // The app's HTTP log lines would bury the screen; warnings still show.
        java.util.logging.Logger.getLogger("").level = java.util.logging.Level.WARNING
        val server = StubServer().start()
        server.applySettings()
        println("Stand-in site server on ${server.url}")
        // The build hands the options over as one argument: the option, then its value, which may hold spaces.
        System.setProperty("start.args", args.joinToString(" ").trim().replaceFirst(Regex("\\s+"), "\n"))
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The run [Start] hands to Robolectric; not a test of its own. */
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun run() {
        val args = System.getProperty("start.args").orEmpty().split("\n", limit = 2).filter { it.isNotEmpty() }
        val run = AppRun()
        when (args.firstOrNull()) {
            "--link" -> run.start(Intent(Intent.ACTION_VIEW, Uri.parse(args[1])))
            "--share" -> run.start(Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(args[1]).absoluteFile)))
            "--push" -> {
                val data = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(run.app.packageName)
                args[1].split(',').forEach { data.putExtra(it.substringBefore('='), it.substringAfter('=')) }
                val service = run.app.packageManager.resolveService(data, 0)!!.serviceInfo.name
                run.startService(data.setClassName(run.app, service))
                val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                lateinit var notification: Notification
                run.await { shadowOf(manager).allNotifications.lastOrNull()?.also { notification = it } != null }
                println("notification: ${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: " +
                        "${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
                run.start(shadowOf(notification.contentIntent).savedIntent)
            }
            else -> run.launcher()
        }
        // The screen is printed once no other activity has opened for three seconds.
        var shown = run.top
        var since = System.currentTimeMillis()
        run.await(30_000) {
            if (run.top !== shown) {
                shown = run.top
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 3_000
        }
        print(run.screen())
    }
}
