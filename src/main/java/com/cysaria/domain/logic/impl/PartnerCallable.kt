/*
 * Runs one of two partner operations picked by kind: 0 casts target to ChatLogicImpl and queries
 * the partner, and any other value casts target to DatabaseProvider and deletes that partner's
 * rows from both tables.
 */
package com.cysaria.domain.logic.impl

import app.db.DatabaseProvider
import java.util.concurrent.Callable

class PartnerCallable(val target: Any, val partnerId: Long, val kind: Int): Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> (target as ChatLogicImpl).queryPartnerById(partnerId)
        else -> {
            (target as DatabaseProvider).helper.run {
                // удаляем из таблицы чатов
                val deleteChats = sendingMessageDao.deleteBuilder()
                deleteChats.where().eq("partnerId", partnerId)
                deleteChats.delete()
                // удаляем из таблицы сообщений
                val deleteMessages = chatMessageDao.deleteBuilder()
                deleteMessages.where().eq("partnerId", partnerId)
                // As the last expression of run, this delete's result is what call returns.
                deleteMessages.delete()
               }
        }
    }
}
