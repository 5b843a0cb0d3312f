package com.cysaria.android.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cysaria.domain.logic.ChatLogic

/**
 * Sends the messages waiting in the database, those for KEY_PARTNER_ID first; a failed send is
 * retried by WorkManager later.
 */
class ChatWorker(
    context: Context,
    params: WorkerParameters,
    private val chatLogic: ChatLogic,
) : Worker(context, params) {

    override fun doWork(): Result {
        val partnerId = inputData.getLong("KEY_PARTNER_ID", -1L).takeIf { it != -1L }
        return try {
            chatLogic.sendAll(partnerId).toBlocking().first()
            Result.success()
        } catch (e: RuntimeException) {
            Result.retry()
        }
    }
}
