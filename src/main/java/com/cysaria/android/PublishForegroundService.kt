/*
 * Runs queued post, car-post and snap publications one at a time as a foreground service, and
 * reports each outcome through notifications and an event bus. Start commands add PublishEntry
 * items to the shared queue or cancel them. tryPublishNext then takes the head, subscribes to the
 * matching PublishLogic observable and stores the entry with its Subscription in currentPublish.
 * Each success or error callback clears currentPublish and calls tryPublishNext again, so the
 * queue drains in order until it is empty and the foreground notification is removed. The queue
 * and currentPublish live in the companion object, so they outlive any single service instance
 * within the process.
 */
package com.cysaria.android

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import dagger.android.DaggerService
import analytics.AnalyticsTracker
import app.wrap.ChatHelper
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.utils.ext.errorMessage
import com.cysaria.v3.TabManagerActivity
import com.cysaria.v3.ui.post.CreatePostActivity
import com.cysaria.v3.ui.snap.CreateSnapActivity
import compat.ServiceCompatHelper
import logging.Logger
import navigation.ActivityIntents
import notification.NotificationAction
import notification.NotificationBuilder
import notification.NotificationHelper
import notification.NotificationStyle
import notification.NotifyTask
import publish.PublishResult
import rx.Subscription
import utils.BundleUtils
import java.util.LinkedList
import java.util.Locale

class PublishForegroundService : DaggerService() {

    /**
     * Must be assigned before onStartCommand reaches publishing code; reading any of these
     * lateinit fields earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsTracker

    lateinit var logic: PublishLogic

    /**
     * Success results are posted here only when it reports subscribers; failures are never posted.
     */
    lateinit var eventBus: ChatHelper

    companion object {
        /**
         * Pending entries in publish order. Retries and requeued interrupted entries go to the
         * head, and new requests go to the tail.
         */
        val queue: LinkedList<PublishEntry> = LinkedList<PublishEntry>()

        /**
         * The entry being published and its subscription, or null when idle; a pair whose
         * subscription is still active stops tryPublishNext from starting another entry.
         */
        var currentPublish: Pair<PublishEntry, Subscription>? = null

        /** Drops every queued and running publication, as on log-out. */
        fun cancel(context: Context): Intent =
            Intent(context, PublishForegroundService::class.java)
                .setAction("com.cysaria.android.PublishForegroundService.CANCEL")
                .putExtra("EXTRA_IS_BROADCAST", true)
    }

    /**
     * Drops all pending work: it empties the queue, unsubscribes a still-active subscription so no
     * further callback from it is delivered, forgets the current entry and leaves the foreground.
     * It is used by the broadcast cancel and by onDestroy.
     */
    private fun stopPublishing() {
        queue.clear()
        if (currentPublish?.second != null && currentPublish?.second?.isUnsubscribed != null &&!currentPublish?.second?.isUnsubscribed!!) {
            currentPublish?.second?.unsubscribe()
        }
        currentPublish = null

        // API 24 and later go through ServiceCompatHelper; older versions use
        // stopForeground(true), which also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceCompatHelper.stopForegroundCompat(this)
        } else {
            stopForeground(true)
        }
    }

    /**
     * Shared base for every notification here: channel "publish2", ongoing and not auto-cancelled;
     * the success and aborted variants flip both flags afterwards.
     */
    private fun createNotificationBuilder(): NotificationBuilder {
        val builder = NotificationBuilder(this, "publish2")
        builder.notification.icon = R.drawable.ic_notify
        builder.setLargeIcon(null)
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)

        // The colour is skipped when the manufacturer contains HTC in any letter case, since the
        // string is uppercased before the check.
        if (!Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("HTC", false)) {
            builder.color = getColor(R.color.bg)
        }
        return builder
    }

    /**
     * Builds the ongoing progress notification passed to startForeground. Its single action aborts
     * this typeId and carId; with request code 7 and FLAG_UPDATE_CURRENT, a later call whose
     * intent differs only in extras updates the earlier PendingIntent instead of adding one.
     */
    private fun buildForegroundNotification(typeId: Int, carId: Long, showInfo: Boolean): Notification {
        val title = getString(R.string.publish_progress_action).uppercase(Locale.getDefault())
        val pendingIntent = PendingIntent.getService(
            this,
            7,
            BundleUtils.createAbortIntent(this, typeId, carId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val notificationAction = NotificationAction(0, title, pendingIntent)
        val builder = createNotificationBuilder()

        // Type 0 is a post, 1 a car post and 2 a snap; any other value falls back to the post
        // text, and every notification method here repeats this mapping.
        val titleRes = when (typeId) {
            0 -> R.string.publish_progress_post
            1 -> R.string.publish_progress_car_post
            2 -> R.string.publish_progress_snap
            else -> R.string.publish_progress_post
        }

        builder.contentTitle = NotificationBuilder.limitText(getString(titleRes))
        builder.showWhen = true
        val style = NotificationStyle(1)
        val contentList = ArrayList<CharSequence>()
        style.content = contentList

        val bigTitleRes = when (typeId) {
            0 -> R.string.publish_progress_post
            1 -> R.string.publish_progress_car_post
            2 -> R.string.publish_progress_snap
            else -> R.string.publish_progress_post
        }

        style.title = NotificationBuilder.limitText(getString(bigTitleRes))

        // startNextPublishing passes true only for snaps, which adds one content line from
        // publish_progress_snap_info.
        if (showInfo) {
            val info = getString(R.string.publish_progress_snap_info)
            if (info!= null) {
                val limitedInfo = NotificationBuilder.limitText(info)
                contentList.add(limitedInfo)
            }
        }

        builder.actions.add(notificationAction)
        builder.setStyle(style)
        return builder.build()
    }

    /**
     * Posted under id 2, apart from the foreground id 1, so stopping the foreground notification
     * does not remove it; it is auto-cancelled and not ongoing, so the user can dismiss it.
     */
    private fun showSuccessNotification(typeId: Int) {
        val successMessage = when (typeId) {
            0 -> R.string.publish_success_post
            1 -> R.string.publish_success_car_post
            2 -> R.string.publish_success_snap
            else -> R.string.publish_success_post
        }
        val message = getString(successMessage)

        val builder = createNotificationBuilder()
        builder.contentTitle = NotificationBuilder.limitText(message)
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false)
        val notification = builder.build()
        val helper = NotificationHelper(this)

        // Nothing is posted when notifications are disabled. If the built extras ask for the
        // support side channel, the notification is queued through the helper and any direct copy
        // under the same id is cancelled; otherwise it is posted directly. The failure and aborted
        // methods repeat this with ids 1 and 3.
        if (helper.areNotificationsEnabled()) {
            val extras = notification.extras
            val manager = helper.manager
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                helper.enqueueTask(NotifyTask(packageName, 2, notification))
                manager.cancel(null, 2)
            } else {
                manager.notify(null, 2, notification)
            }
        }
    }

    /**
     * Builds a failure notification with Retry and Send actions and a tap target that reopens the
     * matching editor on a rebuilt back stack; it uses id 1, the same id as the foreground
     * progress notification.
     */
    fun showFailureNotification(throwable: Throwable, typeId: Int, carId: Long) {
        Logger.log.debug("Show post publish Failure notification: ($typeId, $carId)")

        val retryTitle = getString(R.string.publish_failure_retry).uppercase(Locale.getDefault())
        // Retry and Send differ only in the trailing true given to createPublishIntent; distinct
        // request codes 5 and 1 keep their PendingIntents separate, since differing extras alone
        // do not.
        val retryIntent = BundleUtils.createPublishIntent(this, typeId, carId, true)
        val retryPendingIntent = PendingIntent.getService(this, 5, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val retryAction = NotificationAction(0, retryTitle, retryPendingIntent)

        val sendTitle = getString(R.string.publish_failure_send).uppercase(Locale.getDefault())
        val sendIntent = BundleUtils.createPublishIntent(this, typeId, carId)
        val sendPendingIntent = PendingIntent.getService(this, 1, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val sendAction = NotificationAction(0, sendTitle, sendPendingIntent)

        val errorRes = when (typeId) {
            0 -> R.string.publish_failure_post
            1 -> R.string.publish_failure_car_post
            2 -> R.string.publish_failure_snap
            else -> R.string.publish_failure_post
        }
        // The expanded text adds the throwable's errorMessage after a blank line, while the
        // collapsed contentText shows only the type-specific failure text.
        val message = getString(errorRes) + "\n\n" + throwable.errorMessage(this)

        val builder = createNotificationBuilder()
        builder.contentText = NotificationBuilder.limitText(getString(errorRes))

        // Collects the back stack for the tap action by calling ActivityIntents.getParentIntent,
        // starting from TabManagerActivity and feeding each result's component back in until it
        // returns null. i stays 0 because the list starts empty, so each newly found parent is
        // inserted before those found earlier and the top-most ancestor ends up first.
        val childIntents = ArrayList<Intent>()
        val parentComponent = ComponentName(this, TabManagerActivity::class.java)
        val i = childIntents.size
        try {
            var upIntent = ActivityIntents.getParentIntent(this, parentComponent)
            while (upIntent != null) {
                childIntents.add(i, upIntent)
                upIntent = ActivityIntents.getParentIntent(this, upIntent.component)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
            throw IllegalArgumentException(e)
        }

        // The destination is added last, so it is the activity shown. Car posts open
        // CreatePostActivity with post type 1 and the car id, snaps open CreateSnapActivity, and
        // every other type opens CreatePostActivity with post type 0 and no car id.
        val destinationIntent = when (typeId) {
            1 -> Intent(this, CreatePostActivity::class.java)
                .putExtra("extra_postType", 1)
                .putExtra("extra_carId", carId)
            2 -> Intent(this, CreateSnapActivity::class.java)
            else -> Intent(this, CreatePostActivity::class.java)
                .putExtra("extra_postType", 0)
        }

        childIntents.add(destinationIntent)

        if (childIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }

        val childIntentsArray = childIntents.toTypedArray()
        // Only the first intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME, so launching the array
        // starts a fresh task rooted at it; the intent is copied before the flags are added, which
        // leaves the list's object unchanged.
        childIntentsArray[0] = Intent(childIntentsArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        builder.contentIntent = PendingIntent.getActivities(this, 3, childIntentsArray, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, null)
        val style = NotificationStyle(0)
        style.content = NotificationBuilder.limitText(message)
        builder.setStyle(style)
        builder.actions.add(retryAction)
        builder.actions.add(sendAction)
        val notification = builder.build()
        val helper = NotificationHelper(this)

        if (helper.areNotificationsEnabled()) {
            val extras = notification.extras
            val manager = helper.manager
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                helper.enqueueTask(NotifyTask(packageName, 1, notification))
                manager.cancel(null, 1)
            } else {
                manager.notify(null, 1, notification)
            }
        }
    }

    /**
     * Works like the success notification but with the aborted texts and id 3; onStartCommand
     * shows it only when it cancels a running publication, not when it removes a queued one.
     */
    private fun showAbortedNotification(typeId: Int) {
        val abortedMessage = when (typeId) {
            0 -> R.string.publish_aborted_post
            1 -> R.string.publish_aborted_car_post
            2 -> R.string.publish_aborted_snap
            else -> R.string.publish_aborted_post
        }
        val message = getString(abortedMessage)

        val builder = createNotificationBuilder()
        builder.contentTitle = NotificationBuilder.limitText(message)
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false)
        val notification = builder.build()
        val helper = NotificationHelper(this)

        if (helper.areNotificationsEnabled()) {
            val extras = notification.extras
            val manager = helper.manager
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                helper.enqueueTask(NotifyTask(packageName, 3, notification))
                manager.cancel(null, 3)
            } else {
                manager.notify(null, 3, notification)
            }
        }
    }

    /**
     * Synchronized on this instance, as is the cancel branch of onStartCommand, so the check of
     * currentPublish and the start of the next entry do not interleave with an abort.
     */
    @Synchronized
    private fun tryPublishNext() {
        Logger.log.debug("Try publish next post")
        // The error callback clears currentPublish before calling here, so a failed entry is not
        // requeued. Any other unsubscribed pair goes back to the head of the queue, unless it is
        // already queued.
        val current = currentPublish
        if (current != null) {
            val subscription = current.second
            if (!subscription.isUnsubscribed) {
                Logger.log.debug("Already publishing")
                return
            }
            if (subscription.isUnsubscribed) {
                val entry = current.first
                if (!queue.contains(entry)) {
                    // The requeued entry goes to the head so it runs next; the contains check
                    // relies on PublishEntry equality by key.
                    queue.addFirst(entry)
                }
                currentPublish = null
            }
        }

        startNextPublishing()
    }

    /**
     * Expects nothing to be running. It takes the queue head, brings the service to the foreground
     * with notification id 1 and subscribes. An empty queue only leaves the foreground; stopSelf
     * is not called here.
     */
    private fun startNextPublishing() {
        Logger.log.debug("Start publishing")
        val nextPublish = queue.pollFirst()
        if (nextPublish == null) {
            Logger.log.debug("Nothing in queue, stop foreground")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ServiceCompatHelper.stopForegroundCompat(this)
            } else {
                stopForeground(true)
            }
            return
        }

        val carId = nextPublish.carId
        val typeId = nextPublish.typeId

        // Type 2 is published through startSnapPublishing, which takes no type or car id, and its
        // success is reported with carId -1 whatever the entry held.
        if (typeId == 2) {
            startForeground(1, buildForegroundNotification(typeId,
                carId, true))
            val publishObservable = logic.startSnapPublishing()

            val subscription = publishObservable.subscribe(
                {
                    // currentPublish is cleared before tryPublishNext so the finished entry is not
                    // requeued; this also lets the next queued entry start before this entry's
                    // result notification is shown.
                    currentPublish = null
                    tryPublishNext()
                    Logger.log.info("onSnapPublishSuccess")
                    showSuccessNotification(2)
                    if (eventBus.hasSubscribers()) {
                        eventBus.post(PublishResult(0, 2, -1L))
                    }
                },
                { throwable ->
                    currentPublish = null
                    tryPublishNext()
                    // The failure reports type 2 and car id -1, so its Retry and Send actions use
                    // those values rather than the polled entry's carId.
                    showFailureNotification(throwable, 2, -1L)
                }
            )
            // Stored only after subscribe returns; the callbacks above reset it to null when they
            // run.
            currentPublish = Pair(nextPublish, subscription)
        } else {
            startForeground(1, buildForegroundNotification(typeId,
                carId, false))
            val publishObservable = logic.startPostPublishing(typeId, carId)

            val subscription = publishObservable.subscribe(
                { result ->
                    currentPublish = null
                    tryPublishNext()
                    // Success texts, the event and analytics use the type and car id carried by
                    // the result, not those of the polled entry.
                    val resultTypeId = result.typeId
                    val resultCarId = result.carId
                    val msg = "onPostPublishSuccess(" + resultTypeId + ", " + resultCarId + ")"
                    Logger.log.info(msg)
                    showSuccessNotification(resultTypeId)
                    if (eventBus.hasSubscribers()) {
                        eventBus.post(PublishResult(0, resultTypeId, resultCarId))
                    }

                    // photos_count is always logged as "0".
                    analytics.eventLogger.logEvent(
                        "post_published",
                        *arrayOf<kotlin.Pair<String, String?>>(

                            "type" to AnalyticsTracker.typeToName(resultTypeId),
                            "photos_count" to 0.toString()
                        )
                    )
                },
                { throwable ->
                    currentPublish = null
                    tryPublishNext()
                    // The failure uses the entry's own typeId and carId, so Retry targets the same
                    // post.
                    showFailureNotification(throwable, typeId, carId)
                }
            )
            currentPublish = Pair(nextPublish, subscription)
        }
    }

    /**
     * The queue and current publication are companion state, so stopPublishing here is what clears
     * them; without it they would carry over to the next instance in the same process.
     */
    override fun onDestroy() {
        Logger.log.debug("onDestroy")
        stopPublishing()
        super.onDestroy()
    }

    /**
     * Start-only service: returning null means clients cannot bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The platform calls this when the foreground service reaches its allowed running time; the
     * service stops itself, and onDestroy then drops the queue.
     */
    override fun onTimeout(startId: Int) {
        Logger.log.error(PublishTimeoutException())
        stopSelf()
    }

    /**
     * The CANCEL and PUBLISH branches return START_STICKY from inside the when. A null intent, a
     * missing action or any other action falls through to the idle check at the end.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log.debug("onStartCommand")

        val action = intent?.action

        if (action != null) {
            when (action) {

                "com.cysaria.android.PublishForegroundService.CANCEL" -> {
                    // The broadcast form built by cancel() drops all work. Without it, only one
                    // typeId and carId pair is aborted, with defaults 0 and -1.
                    val isBroadcast = intent!!.getBooleanExtra("EXTRA_IS_BROADCAST", false)
                    if (isBroadcast) {
                        stopPublishing()
                        return START_STICKY
                    } else {
                        val typeId = intent.getIntExtra("typeId", 0)
                        val carId = intent.getLongExtra("carId", -1L)
                        synchronized(this) {
                            Logger.log.info("Abort post($typeId $carId) publishing")

                            // Uses the same format as PublishEntry.key, so it matches a queued
                            // entry's key; for example, typeId 2 and carId -1 give "2_-1".
                            val entryKey = String.format(Locale.getDefault(), "%d_%s", typeId, carId)

                            // If anything is running, that subscription is cancelled without
                            // comparing its key and the queue is left untouched. Only when nothing
                            // is running is the queue searched, and then only the first matching
                            // entry is removed.
                            if (currentPublish != null && currentPublish?.second != null && !currentPublish!!.second.isUnsubscribed) {
                                currentPublish?.second?.unsubscribe()  // If the second value is non-null, unsubscribe.
                                showAbortedNotification(typeId)  // Show aborted notification if unsubscribed.
                            } else {
                                // Iterate through the queue and remove the entry with the matching key.
                                val entryIterator = queue.iterator()
                                while (entryIterator.hasNext()) {
                                    val entry = entryIterator.next()
                                    if (entry.key == entryKey) {
                                        entryIterator.remove()  // Remove entry safely from the queue.
                                        break  // Exit the loop once the entry is found and removed.
                                    }
                                }
                            }

                            // With currentPublish cleared, tryPublishNext does not requeue the
                            // aborted entry and starts the queue head instead.
                            currentPublish = null  // Reset the currentPublish to null.
                            tryPublishNext()  // Try to publish the next item.
                        }
                        return START_STICKY
                    }
                }

                "com.cysaria.android.PublishForegroundService.PUBLISH" -> {
                // The auto-check form only resumes the queue and adds nothing.
                val isAutoCheck = intent!!.getBooleanExtra("EXTRA_IS_AUTO_CHECK", false)
                if (isAutoCheck) {
                    tryPublishNext()
                    return START_STICKY
                }
                else {
                    val typeId = intent!!.getIntExtra("typeId", 0)
                    val carId = intent.getLongExtra("carId", -1L)
                    val isRetry = intent.getBooleanExtra("isRetry", false)
                    // The request is skipped when PublishLogic reports this pair as publishing;
                    // the queue itself is not checked for an equal entry here.
                    if (!logic.isPostPublishing(typeId, carId)) {
                        Logger.log.info("Adding post($typeId $carId) to publish queue")
                        // Retries go to the head so they run before older pending entries; new
                        // requests go to the tail.
                        if (isRetry) {
                            queue.addFirst(PublishEntry(typeId, carId))
                        } else {
                            queue.addLast(PublishEntry(typeId, carId))
                        }
                        tryPublishNext()
                    } else {
                        Logger.log.info("Post($typeId $carId) is already publishing")
                    }
                    return START_STICKY
                }
            }
            }
        }

        // The service keeps running while a subscription is active. Otherwise an empty queue stops
        // the service and returns START_NOT_STICKY, and a non-empty queue returns START_STICKY
        // without starting anything here.
        if (currentPublish?.second != null &&!currentPublish?.second?.isUnsubscribed!!) {
            return START_STICKY
        } else {
            if (queue.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ServiceCompatHelper.stopForegroundCompat(this)
                } else {
                    stopForeground(true)
                }
                stopSelf()
                return START_NOT_STICKY
            } else {
                return START_STICKY
            }
        }
    }
}
