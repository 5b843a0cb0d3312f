package com.cysaria.android.job

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.prefs.NotificationPrefs
import hu.akarnokd.rxjava3.interop.RxJavaInterop
import io.reactivex.rxjava3.core.Single

/**
 * Compares the chats the server reports unread with those stored unread: the stored count of
 * unread chats grows by the newly unread ones and shrinks by those read since.
 */
class UnreadWorker(
    context: Context,
    params: WorkerParameters,
    private val logic: Drive2Logic,
    private val prefs: NotificationPrefs
) : RxWorker(context, params) {

    override fun createWork(): Single<ListenableWorker.Result> {
        return RxJavaInterop.toV3Single(
            logic.getUnreadPartnersUpdate()
                .map { (newUnread, read) ->
                    prefs.setUnreadPartnersCount(maxOf(0, prefs.getUnreadPartnersCount() + newUnread.size - read.size))
                    ListenableWorker.Result.success()
                }
                .toSingle()
        )
    }
}
