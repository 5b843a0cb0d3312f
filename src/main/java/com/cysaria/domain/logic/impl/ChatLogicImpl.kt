/*
 * Implements chat operations by pairing remote API calls (RxJava 1 Observables) with a local
 * ORMLite message cache and a Room partner table. Server pages are first written into the chat
 * message table through SaveMessagesCallable, then read back from the database in pages of at most
 * 20 rows, highest id first. This means callers receive stored rows rather than raw responses.
 * When the network fails, the message reads fall back to an empty or cached result if the chat
 * already has stored rows. Outgoing messages stay as SendingMessage rows until the API accepts or
 * definitively rejects them; they are pushed by sendAll or by a queued ChatWorker job.
 */
package com.cysaria.domain.logic.impl

import android.content.Context
import android.util.Pair
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cysaria.android.job.ChatWorker
import com.cysaria.domain.api.dto.response.MessagesResponseDto
import com.cysaria.domain.api.exception.ApiResponseException
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.logic.ChatLogic
import com.cysaria.domain.logic.DtoMapper
import com.cysaria.domain.logic.toChatMessageList
import com.cysaria.domain.model.ChatState
import com.cysaria.domain.model.Partner
import com.cysaria.domain.prefs.NotificationPrefs
import com.cysaria.logic.api.model.ImageType
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.v3.model.ChatMessage
import com.cysaria.v3.model.SendingMessage
import com.j256.ormlite.misc.TransactionManager
import app.db.DatabaseHelper
import app.db.DatabaseSource
import app.db.DatabaseProvider
import app.db.SaveMessagesCallable
import logging.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.sql.SQLException

class ChatLogicImpl(
	private val context: Context,
	private val api: Drive2Api,
	private val ormDatabase: DatabaseSource,
	private val roomDatabase: DriveDatabase,
	private val notificationPrefs: NotificationPrefs,
) : ChatLogic {

	override fun blockUser(partnerId: Long): Observable<*> {
		return api.blockUser(partnerId, true)
			.subscribeOn(Schedulers.io())
	}

	override fun clearMessageHistory(partnerId: Long): Observable<*> {
		return api.clearMessages(partnerId)
			.doOnNext {
				val database = ormDatabase as DatabaseProvider
				try {
					// removes the stored messages of this chat in one transaction
					TransactionManager.callInTransaction(database.helper.connectionSource) {
						val deleteBuilder = database.helper.chatMessageDao.deleteBuilder()
						deleteBuilder.where().eq("partnerId", partnerId)
						deleteBuilder.delete()
					}
				} catch (exc: SQLException) {
					Logger.logError(exc)
					// The SQL error is only logged; subscribers receive a plain RuntimeException
					// with no cause.
					throw RuntimeException()
				}
			}
			.subscribeOn(Schedulers.io())
	}

	override fun getChatState(partnerId: Long): Observable<ChatState> {
		return api.canSendMessages(partnerId, null)
			.map { dto ->
				Logger.logDebug("status: ${dto.status}, canPost ${dto.canPost} isDeleted: ${dto.partner.deleted}")

				// A non-null status always wins: listed values pass through and any other value
				// becomes "unknown". Only a null status looks at canPost and then deleted. For
				// example, null with canPost false gives "silent" even for a deleted partner, and
				// null with canPost true and deleted true gives "byPartner".
				val chatStatus = when {
					dto.status != null -> when (dto.status) {
						"forInactiveBusiness", "byInactiveBusiness", "byPartner",
						"forUser", "byBlacklist", "forBlacklist",
						"forSettings", "bySettings", "noBaPhone",
						"noUserPhone", "noPartnerPhone", "emailNotConfirmed", "invalidParams",
						"allowed", "silent" -> dto.status
						else -> "unknown"
					}
					!dto.canPost -> "silent"
					dto.partner.deleted == true -> "byPartner"
					else -> "allowed"
				}

				ChatState(
					DtoMapper.createPartner(dto.partner, dto.isSystem),
					chatStatus
				)
			}
			.subscribeOn(Schedulers.io())
	}

	/**
	 * Returns up to 20 of the partner's rows, highest id first. If the point exists, only ids
	 * above it are kept, and and(2) joins the two preceding clauses. On SQL failure it returns an
	 * empty list.
	 */
	private fun getLatestMessagesFromDbSync(partnerId: Long, unreadPointId: Long?): List<ChatMessage> {
		return try {
			val dao = (ormDatabase as DatabaseProvider).helper.chatMessageDao
			val qBuilder = dao.queryBuilder()
				.orderBy("id", false).limit(20L)

			qBuilder.where().eq("partnerId", partnerId).let {
				// idExists checks the whole table, not just this partner. An unknown point
				// therefore falls back to the unfiltered newest 20.
				if (unreadPointId != null && dao.idExists(unreadPointId)) {
					it.gt("id", unreadPointId).and(2)
				}
			}

			qBuilder.query()
		} catch (e: SQLException) {
			Logger.logWarning(e,  "Can't get newest messages in chat with $partnerId")
			ArrayList(0)
		}
	}

	/**
	 * A failed count reads as 0, which makes the fallbacks below choose the error path.
	 */
	private fun getMessageCount(partnerId: Long): Long {
		return try {
			(ormDatabase as DatabaseProvider).helper.chatMessageDao.queryBuilder()
				.setCountOf(true).where().eq("partnerId", partnerId).countOf()
		} catch (e: SQLException) {
			Logger.logWarning(e,  "Can't get count of messages in chat with $partnerId")
			0L
		}
	}

	/**
	 * The cutoff and the clear flag are passed unchanged to SaveMessagesCallable inside one
	 * transaction. A SQL failure throws, which ends the Rx chain and reaches the callers'
	 * onErrorResumeNext.
	 */
	private fun saveToDb(dto: MessagesResponseDto, clearOnDbSave: Boolean) {
		val partnerId = dto.partner.id
		val list = dto.toChatMessageList()
		val database = ormDatabase as DatabaseProvider

		try {
			TransactionManager.callInTransaction(database.helper.connectionSource,
				SaveMessagesCallable(database, dto.cutoff, partnerId, list, clearOnDbSave))
		} catch (exc: SQLException) {
			Logger.logError(exc)
			throw RuntimeException()
		}
	}

	override fun getLatestMessages(partnerId: Long, newOnly: Boolean): Observable<List<ChatMessage>> {
		return if (newOnly) {
			getUnreadMessages(partnerId)
		} else getLatestMessages(partnerId)
	}

	/**
	 * The point is the highest stored id for the partner. It stays null when nothing is stored or
	 * the lookup fails, and the request then behaves like a first load. For example, with max id
	 * 500 and the server returning 501 to 505, the re-read with id > 500 yields those five.
	 */
	private fun getUnreadMessages(partnerId: Long): Observable<List<ChatMessage>> {
		val dbHelper = (ormDatabase as DatabaseProvider).helper
		var unreadPointId: Long? = null
		try {
			if (dbHelper.chatMessageDao.queryBuilder().setCountOf(true)
					.where().eq("partnerId", partnerId).countOf() > 0) {
				unreadPointId = dbHelper.chatMessageDao.queryBuilder()
					.orderBy("id", false).where()
					.eq("partnerId", partnerId).queryForFirst().id
			}
		} catch (e: SQLException) {
			Logger.logWarning(e,  "Can't get latest message for chat with $partnerId")
		}

		return api.getLatestMessages(partnerId, unreadPointId)
			.doOnNext { saveToDb(it, false) }
			.map { getLatestMessagesFromDbSync(partnerId, unreadPointId) }
			.onErrorResumeNext { throwable ->
				if (getMessageCount(partnerId) > 0) {
					Observable.just(emptyList<ChatMessage>())
				} else {
					Observable.error(throwable)
				}
			}
	}

	/**
	 * Full refresh: the page is saved with the clear flag true. On error it falls back to the
	 * newest 20 stored rows if any exist.
	 */
	private fun getLatestMessages(partnerId: Long): Observable<List<ChatMessage>> {
		return api.getLatestMessages(partnerId, null)
			.doOnNext { saveToDb(it, true) }
			.map { getLatestMessagesFromDbSync(partnerId, null) }
			.onErrorResumeNext { throwable ->
				if (getMessageCount(partnerId) > 0) {
					Observable.just(getLatestMessagesFromDbSync(partnerId, null))
				} else {
					Observable.error(throwable)
				}
			}
	}

	/**
	 * The Boolean is true when the page came entirely from the database or the server call
	 * succeeded. It is false when the server failed but older rows exist locally. A null olderOf
	 * counts as 0 stored rows, so it always takes the server branch.
	 */
	override fun getOlderMessages(partnerId: Long, olderOf: Long?): Observable<Pair<List<ChatMessage>, Boolean>> {
		fun getOlderMessagesCount(dbHelper: DatabaseHelper): Long {
			var messageCount = 0L
			try {
				if (olderOf != null) {
					messageCount = dbHelper.chatMessageDao.queryBuilder()
						.setCountOf(true).where().eq("partnerId", partnerId)
						.and().lt("id", olderOf)
						.countOf()
				}
			} catch (e: SQLException) {
				Logger.logWarning(e,  "Can't get count of messages older then $olderOf in chat with $partnerId")
			}
			return messageCount
		}

		val dbHelper = (ormDatabase as DatabaseProvider).helper
		val messageCountInDb: Long = getOlderMessagesCount(dbHelper)

		// With 20 or more older rows stored locally, the page is served without any network call.
		return if (messageCountInDb >= 20) {
			getOlderMessagesFromDb(partnerId, olderOf)
				.map {
					Pair(it, true)
				}
		} else {
			getOlderMessagesFromDb(partnerId, olderOf)
				.flatMap { dbMessages ->
					val nextOlderId = dbMessages.lastOrNull()?.id ?: olderOf

					val zippedObservable = Observable.zip(
						Observable.just(dbMessages),
						api.getOlderMessages(partnerId, nextOlderId)
							.map {
								it.toChatMessageList()
							}.onErrorResumeNext { throwable ->
								if (messageCountInDb > 0) {
									// Null is forwarded into zip as the signal that the server
									// part failed. The check uses the local older-row count, not
									// the total count.
									Observable.just(null)
								} else {
									Observable.error(throwable)
								}
							}
					) { dbMessages, apiMessages ->
						if (apiMessages != null) {
							// Server rows are merged only in memory and are not saved here.
							// distinct drops entries equal to an earlier one.
							Pair((dbMessages + apiMessages).distinct(), true)
						} else {
							Pair(dbMessages, false)
						}
					}

					return@flatMap zippedObservable
				}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		}
	}

	/**
	 * The query runs immediately on the calling thread. Observable.just only wraps the finished
	 * list, so subscribeOn does not move the database work. An empty list is returned for a null
	 * or unknown olderOf.
	 */
	private fun getOlderMessagesFromDb(partnerId: Long, olderOf: Long?): Observable<List<ChatMessage>> {
		val dbHelper = (ormDatabase as DatabaseProvider).helper
		val messages: List<ChatMessage> = try {
			if (olderOf != null && dbHelper.chatMessageDao.idExists(olderOf)) {
				dbHelper.chatMessageDao.queryBuilder()
					.orderBy("id", false).limit(20L)
					.where().eq("partnerId", partnerId).lt("id", olderOf).and(2).query()
			} else ArrayList(0)
		} catch (exc: SQLException) {
			Logger.logWarning(exc,  "Can't get messages older then $olderOf in chat with $partnerId")
			ArrayList(0)
		}
		return Observable.just(messages)
			.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
	}

	override fun getPartnerNotificationId(partnerId: Long): Int {
		return notificationPrefs.getNotificationId(partnerId.toString())
	}

	/**
	 * Rows come back newest createdAt first, or as an empty list on SQL error.
	 */
	override fun getSendingMessagesFromDbSync(partnerId: Long): List<SendingMessage> {
		return try {
			val qBuilder = (ormDatabase as DatabaseProvider).helper.sendingMessageDao.queryBuilder()
				.orderBy("createdAt", false)

			qBuilder.where().eq("partnerId", partnerId)

			qBuilder.query()
		} catch (e: SQLException) {
			Logger.logWarning(e,  "Can't get latest sending messages in chat with $partnerId")
			ArrayList(0)
		}
	}

	override fun queryPartner(partnerId: Long): Observable<Partner> {
		// The Room lookup is deferred until subscription and then runs on the io scheduler.
		return Observable.fromCallable<Partner> {
			queryPartnerById(partnerId)
		}
			.subscribeOn(Schedulers.io())
	}

	fun queryPartnerById(partnerId: Long): Partner? = roomDatabase.partnerDao.getPartnerById(partnerId)

	/**
	 * createIfNotExists leaves an existing row with the same id untouched, so saving twice does
	 * not duplicate it.
	 */
	override fun saveNewMessage(message: SendingMessage) {
		Logger.logDebug("saveNewMessage: ${message.clientId}")
		(ormDatabase as DatabaseProvider).helper.sendingMessageDao.createIfNotExists(message)
	}

	/**
	 * Nothing is queued for a null partner. Each call enqueues a separate one-time request whose
	 * input carries the partner id under KEY_PARTNER_ID.
	 */
	override fun scheduleSendingMessages(partnerId: Long?) {
		if (partnerId != null) {
			val data = Data.Builder().run {
				putLong("KEY_PARTNER_ID", partnerId)
				build()
			}
			val work = OneTimeWorkRequest.Builder(ChatWorker::class.java)
				.run {
					setInputData(data)
					this
				}
				.build()
			WorkManager.getInstance(context)
				.enqueue(work)
		}
	}

	/**
	 * For a given partner, that partner's pending rows go first, oldest first, followed by all
	 * other partners' rows. A null partner sends everything by age. An empty queue emits true
	 * without touching the network.
	 */
	override fun sendAll(partnerId: Long?): Observable<Boolean> {
		val sendingMessages: MutableList<SendingMessage> = try {
			val qSendingMessage = (ormDatabase as DatabaseProvider).helper.sendingMessageDao
			if (partnerId != null) {
				val messages = qSendingMessage.queryBuilder()
					.orderBy("createdAt", true)
					.where().eq("partnerId", partnerId)
					.query()

				messages.addAll(qSendingMessage.queryBuilder()
					.orderBy("createdAt", true)
					.where().ne("partnerId", partnerId)
					.query())
				messages
			} else qSendingMessage.queryBuilder()
					.orderBy("createdAt", true).query()
		} catch (exc: SQLException) {
			Logger.logWarning(exc, "error on getting pending send messages.")
			ArrayList(0)
		}

		if (sendingMessages.isEmpty()) {
			return Observable.just(true)
		}

		// Emits true once the whole list has been collected. A failed send errors the chain, and
		// later messages wait for the next run.
		return getPendingMessagesListObservable(getListOfSendingMessageObservables(sendingMessages))
			.switchMap {
				Observable.just(true)
			}
	}

	/**
	 * Image messages are uploaded first and sent only after the upload returns.
	 */
	private fun getListOfSendingMessageObservables(sendingMessages: MutableList<SendingMessage>):
			List<Observable<Pair<String, Boolean>>> {
		return sendingMessages.map { sendingMessage ->
			if (!sendingMessage.isImage) {
				getMessageSendObservable(sendingMessage)
			} else {
				getImageMessageSendObservable(sendingMessage, sendingMessage.localImageUriNonNull)
			}
		}
	}

	private fun getImageMessageSendObservable(message: SendingMessage, imageUri: String):
			Observable<Pair<String, Boolean>> {
		return uploadMessageImage(message, imageUri)
			.flatMap {
				getMessageSendObservable(it)
			}

	}

	/**
	 * On success the pending row is deleted by the id the API emits. On an ApiResponseException
	 * with a positive code the row is removed by clientId, so it is not retried. Other errors keep
	 * it queued.
	 */
	private fun getMessageSendObservable(message: SendingMessage): Observable<Pair<String, Boolean>> {
		return api.sendMessage(message).doOnNext {
			(ormDatabase as DatabaseProvider).helper.sendingMessageDao.deleteById(it)
		}.map {
			Pair(it, true)
		}.doOnError { throwable ->
			Logger.logError(throwable, "getMessageSendObservable failure")
			if (throwable is ApiResponseException) {
				val errorCode = (throwable as ApiResponseException).code
				if (errorCode > 0) {
					removePendingMessage(message.clientId)
				}
			}
		}
	}

	/**
	 * Stores the upload result's id on the same message object, which the following send then
	 * uses.
	 */
	private fun uploadMessageImage(message: SendingMessage, imageUri: String): Observable<SendingMessage> {
		return api.uploadImage(imageUri, ImageType.MESSENGER_IMAGE.imageType, true).map {
			message.uploadedImageUrl = it.id
			message
		}
	}

	// Sends the pending messages one after another and collects the results
	private fun getPendingMessagesListObservable(observables: List<Observable<Pair<String, Boolean>>>):
			Observable<List<Pair<String, Boolean>>> {
		// concat subscribes to each send only after the previous one completes. The index from
		// range is zipped in and then dropped at the map below.
		val indexileObservable = Observable.range(1, observables.size)
		val messageObservables = Observable.concat(Observable.from(observables))

		return Observable.zip(indexileObservable, messageObservables) { index, item ->
			Pair(index, item)
		}.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
			.map {
				it.second
			}.toList()
	}

	/**
	 * Deletes the queued row keyed by the message's clientId.
	 */
	private fun removePendingMessage(clientId: String) {
		Logger.logDebug("removePendingMessage: $clientId")
		(ormDatabase as DatabaseProvider).helper.sendingMessageDao.deleteById(clientId)
	}
}
