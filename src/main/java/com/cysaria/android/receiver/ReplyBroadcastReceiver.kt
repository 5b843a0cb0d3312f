/*
 * Handles an inline reply that arrives as a broadcast carrying RemoteInput results. It injects
 * ChatLogic from the application's Android injector, then reads the sender and conversation ids
 * from the intent extras and the text under "drive_text_reply". It saves the message and calls
 * sendAll for that sender. The send runs on the io scheduler. Completion goes to ReplySentAction
 * with the conversation id and errors go to ReplyFailedAction with the sender id, both on the main
 * thread.
 */
package com.cysaria.android.receiver

import android.app.Application
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import logging.Logger

import com.cysaria.domain.logic.ChatLogic
import com.cysaria.v3.model.SendingMessage

import completion.ReplySentAction

import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

import failure.ReplyFailedAction

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReplyBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var logic: ChatLogic

    /**
     * Must run before logic is read, because that lateinit field is set only by
     * injector.inject(this). An Application that does not implement HasAndroidInjector makes this
     * throw RuntimeException.
     */
    fun injectDependencies(context: Context, intent: Intent?) {
        val applicationContext = context.applicationContext as Application
        if (applicationContext !is HasAndroidInjector) {
            throw RuntimeException(
                "${applicationContext.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
            )
        } else {
            val injector = applicationContext.androidInjector()
            Preconditions.checkNotNull(
                injector,
                "%s.androidInjector() returned null",
                applicationContext.javaClass
            )
            injector.inject(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        injectDependencies(context, intent)
        Logger.log("onReceive")
        if (intent == null || intent.extras == null) return
        // Bundle.getLong and getInt return 0 for an absent key, so the elvis returns take effect
        // only when extras itself is null.
        val senderId = intent.extras?.getLong("com.cysaria.business_account.EXTRA_USER_ID") ?: return
        val conversationId = intent.extras?.getInt("com.cysaria.business_account.EXTRA_CONVERSATION_ID") ?: return
        // The text is null when the intent holds no RemoteInput results or no "drive_text_reply"
        // entry, and it is passed on as null.
        val message = SendingMessage.newTextMessage(
            senderId,
            RemoteInput.getResultsFromIntent(intent)?.getCharSequence("drive_text_reply")?.toString()
        )

        logic.saveNewMessage(message)
        logic.sendAll(senderId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnCompleted(ReplySentAction(this, context, conversationId))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, ReplyFailedAction(this, context, senderId))
    }
}
