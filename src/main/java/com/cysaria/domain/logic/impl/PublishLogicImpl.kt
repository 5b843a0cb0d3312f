/*
 * Keeps post and snap drafts in Prefs and publishes them through Drive2Api. Each post draft has an
 * edit slot and a publish slot, keyed by type plus a car suffix. Publishing moves the draft into
 * the publish slot and uploads its photos, then creates the post; on success it clears both slots,
 * and on error it moves the draft back to the edit slot. Snaps follow the same pattern with a temp
 * slot and a publish slot, and every intermediate server id is written back to the publish slot.
 * Abort and publish requests are handed to a service through intents.
 */
package com.cysaria.domain.logic.impl

import analytics.AnalyticsTracker
import android.content.Context
import com.cysaria.android.PublishForegroundService
import com.cysaria.domain.api.dto.request.CreatePostDto
import com.cysaria.domain.api.exception.ApiResponseException
import com.cysaria.domain.api.exception.ImageUploadException
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.model.PostPublishState
import com.cysaria.domain.prefs.Prefs
import com.cysaria.R
import com.cysaria.logic.api.model.ImageType
import com.cysaria.v3.model.SnapModel
import com.cysaria.v3.mvp.model.PostTemplateModel
import kotlinx.coroutines.flow.Flow
import logging.Logger
import publish.PublishResult
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import utils.BundleUtils
import java.util.Locale

class PublishLogicImpl(
	private val context: Context,
	private val api: Drive2Api,
	private val prefs: Prefs,
	private val analytics: AnalyticsTracker,
) : PublishLogic {

	/**
	 * The draft moves to the publish slot when this method is called, not when the returned
	 * Observable is subscribed.
	 */
	override fun startPostPublishing(type: Int, carId: Long): Observable<PublishResult> {
		val post = movePostToPublish(type, carId)

		// Type 0 uploads as user blog photos; every other type uploads as car journal photos.
		val imageType = when (post.type) {
			0 -> ImageType.USER_BLOG_PHOTO
			else -> ImageType.CAR_JOURNAL_PHOTO
		}

		// The second element of each upload result pair becomes a server photo URL, and the check
		// below reads these URLs before any post is created.
		return api.uploadImages(imageType.imageType, post.photoUrls, true)
			.doOnNext { result ->
				post.serverPhotoUrls = result.map { it.second }
			}
			.flatMap {
				if (!post.isAllImagesUploaded()) {
					Observable.error(ImageUploadException.NotUploadedException())
				} else {
					api.createPost(CreatePostDto(post))
				}
			}
			.map {
				PublishResult(
					0,
					type,
					carId,
				)
			}
			.doOnNext {
				// Both slots are removed only after createPost emits, so a failed run never loses
				// the draft.
				clearPostTemplate(type, carId)
			}
			.doOnError { error ->
				Logger.e(error, "Publish post failure")

				// Only API response errors are sent to analytics, but every error returns the
				// draft to the edit slot.
				if (error is ApiResponseException) {
					analytics.trackPostPublishError(
						code = error.code,
						type = post.type,
						photosCount = post.photoUrls.size
					)
				}

				movePostToTemp(type, carId)
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	override fun startSnapPublishing(): Observable<PublishResult> {
		// Deferring moves the temp snap into the publish slot at subscription time, so each
		// subscription takes the draft current at that moment.
		return Observable.defer {
			Observable.just(moveSnapToPublish())
		}.flatMap { snap ->
			when {
				// A chosen album is kept; otherwise a new album is created and its id is stored in
				// the publish slot, so a later failure hands that id back with the draft.
				snap.targetAlbumId != null -> Observable.just(snap)
				else -> api.createNewAlbum(snap.newAlbumTitle ?: "", snap.hidden)
					.map { album ->
						updatePublishingSnap {
							it.copy(targetAlbumId = album.id)
						}
					}
			}
		}.flatMap { snap ->
			val imagePath = snap.imagePathLocal
			// A missing local image path fails the chain, which sends the snap back to the temp
			// slot.
			if (imagePath == null) {
				Observable.error<SnapModel>(RuntimeException("Publishing snap image is null"))
			} else {
				val imageType = ImageType.SNAP_PHOTO.imageType

				// The uploaded id is saved as serverImageUri in the publish slot, and the returned
				// copy is what createSnap sends.
				api.uploadImage(imagePath, imageType, true)
					.map { uploaded ->
						updatePublishingSnap {
							it.copy(serverImageUri = uploaded.id)
						}
					}
			}
		}.flatMap { snap ->
			api.createSnap(snap).doOnNext {
				analytics.trackSnapPublished(withComment = !snap.comment.isNullOrBlank())
			}
		}.map {
			PublishResult(0, 2, -1L)
		}.doOnNext {
			// After success both slots are empty, so the unsubscribe hook below finds no
			// publish-slot snap and does nothing.
			clearSnapTemplate()
		}.doOnError {
			// On error the snap goes back to the temp slot; the unsubscribe that follows then
			// finds the publish slot empty.
			moveSnapToTemp()
		}.doOnUnsubscribe {
			// Unsubscribing before completion also returns the in-flight snap to the temp slot.
			moveSnapToTemp()
		}
	}

	override fun abort(type: Int, carId: Long) {
		try {
			// startService can throw IllegalStateException, for example when the app may not start
			// a background service; the abort request is then dropped.
			context.startService(BundleUtils.createAbortIntent(context, type, carId))
		} catch (ignored: IllegalStateException) {
		}
	}

	override fun cancelPostPublish(type: Int, carId: Long): Boolean {
		TODO()
	}

	override fun cancelAllPostPublish(): Boolean {
		TODO()
	}

	override fun isPostPublishing(type: Int, carId: Long): Boolean {
		// A post is publishing while it is the active job or still waits in the service queue
		val request = String.format(Locale.getDefault(), "%d_%s", type, carId.toString())
		// The current job counts only while its subscription is still live.
		val isPublishActive = PublishForegroundService.currentPublish?.first?.key == request
			&& PublishForegroundService.currentPublish?.second?.isUnsubscribed == false

		val isPublishQueued = PublishForegroundService.queue.any { it.key == request }

		val isPublishing = isPublishActive || isPublishQueued

		// A draft left in the publish slot with no active or queued job behind it is moved back to
		// the edit slot.
		if (!isPublishing && prefs.getObject(KEY_PREFS_PUBLISH_POST_TEMPLATE, getSuffixForSavedPost(type, carId), PostTemplateModel::class.java) != null) {
			movePostToTemp(type, carId)
		}

		return isPublishing
	}

	override fun getPostPublishState(type: Int, carId: Long): PostPublishState {
		TODO()
	}

	override fun observerPostPublishState(): Observable<PostPublishState> {
		TODO()
	}

	override fun schedulePostPublish(type: Int, carId: Long): Boolean {
		TODO()
	}

	override fun publish(@PostTemplateModel.PostType type: Int, carId: Long) {
		try {
			// Same as abort: if the service cannot be started, the publish request is silently
			// dropped.
			context.startService(BundleUtils.createPublishIntent(context, type, carId, false))
		} catch (ignored: IllegalStateException) {
		}
	}

	override fun updatePostPrimaryFields(id: Pair<Int, Long>, title: String, body: String, photoUrls: List<String>) {
		// All update methods below read and write only the edit slot.
		updatePostTemplate(id) {
			it.copy(title = title, body = body, photoUrls = photoUrls)
		}
	}

	override fun updatePostFeedback(
		id: Pair<Int, Long>,
		enabled: Boolean,
		satisfied: Boolean?,
		body: String?,
		company: String?,
	) {
		updatePostTemplate(id) {
			// A null body or company keeps the stored value, but satisfied is overwritten even
			// with null.
			it.copy(
				feedbackProvided = enabled,
				feedbackSatisfied = satisfied,
				feedbackBody = body ?: it.feedbackBody,
				feedbackCompany = company ?: it.feedbackCompany
			)
		}
	}

	override fun updatePostDetails(id: Pair<Int, Long>, commentsAllowed: Boolean, isPublicPost: Boolean) {
		updatePostTemplate(id) {
			it.copy(isPublic = isPublicPost, isCommentsAllowed = commentsAllowed)
		}
	}

	override fun updatePostCarFields(
		id: Pair<Int, Long>,
		mileage: Pair<Int?, String?>,
		price: Pair<Int?, String?>,
		publishDateTime: String?,
		recordTypeId: Int?,
		feedbackAllowed: Boolean,
	) {
		updatePostTemplate(id) {
			// Null arguments keep stored values, e.g. price (null, "USD") changes only the
			// currency code.
			it.copy(
				price = price.first ?: it.price,
				currencyCode = price.second ?: it.currencyCode,
				mileage = mileage.first ?: it.mileage,
				mileageCode = mileage.second ?: it.mileageCode,
				publishDate = publishDateTime ?: it.publishDate,
				recordTypeId = recordTypeId ?: it.recordTypeId,
				feedbackEnabled = when (recordTypeId) {
					// Feedback is toggled only when a record type is given, so recordTypeId null
					// with feedbackAllowed true leaves feedbackEnabled unchanged.
					null -> it.feedbackEnabled
					else -> feedbackAllowed
				}
			)
		}
	}

	override fun updatePostTargeting(id: Pair<Int, Long>, targeting: String?) {
		updatePostTemplate(id) {
			it.copy(targeting = targeting)
		}
	}

	override fun savedPostFlow(type: Int, carId: Long, isOnEdit: Boolean): Flow<PostTemplateModel?> {
		return prefs.objectFlow(if (isOnEdit) KEY_PREFS_EDIT_POST_TEMPLATE else KEY_PREFS_PUBLISH_POST_TEMPLATE, getSuffixForSavedPost(type, carId), PostTemplateModel::class.java)
	}

	override fun getSavedPost(type: Int, carId: Long, isOnEdit: Boolean): PostTemplateModel {
		// A missing draft is created empty and stored at once, so later reads and updates find it.
		return prefs.getObject(if (isOnEdit) KEY_PREFS_EDIT_POST_TEMPLATE else KEY_PREFS_PUBLISH_POST_TEMPLATE, getSuffixForSavedPost(type, carId), PostTemplateModel::class.java)
			?: PostTemplateModel(type, carId).also { savePost(type, carId, it, isOnEdit) }
	}

	override fun getSuffixForSavedPost(type: Int, carId: Long): String {
		// Every type-0 draft shares one suffix whatever the car, so carIds 5 and 7 map to the same
		// slot; other types get one slot per car.
		return when (type) {
			0 -> ""
			else -> carId.toString()
		}
	}

	override fun clearPost(id: Pair<Int, Long>) {
		// Replaces the edit-slot draft with a fresh template instead of removing it.
		updatePostTemplate(id) { PostTemplateModel(id.first, id.second) }
	}

	override fun getTempSnap(): SnapModel? = prefs.getObject(KEY_PREFS_TEMP_SNAP_TEMPLATE, SnapModel::class.java)

	override fun snapFlow(): Flow<SnapModel?> = prefs.objectFlow(KEY_PREFS_TEMP_SNAP_TEMPLATE, SnapModel::class.java)

	override fun updateSnapAlbumInfo(
		isPublic: Boolean,
		showInFeed: Boolean,
		albumId: String?,
		albumTitle: String?,
		hidden: Boolean,
	) {
		updateSnap {
			it.copy(
				showInFeed = showInFeed,
				targetAlbumId = albumId,
				newAlbumTitle = albumTitle.takeIf { albumId == null },
				hidden = hidden
			)
		}
	}

	override fun updateSnapImage(imagePath: String) {
		updateSnap {
			it.copy(imagePathLocal = imagePath)
		}
	}

	override fun updateSnapComment(comment: String) {
		updateSnap {
			it.copy(comment = comment)
		}
	}

	private fun updatePostTemplate(id: Pair<Int, Long>, update: (template: PostTemplateModel) -> PostTemplateModel) {
		val post = update(getSavedPost(id.first, id.second, true))
		savePost(id.first, id.second, post, true)
	}

	private fun savePost(type: Int, carId: Long, post: PostTemplateModel?, isOnEdit: Boolean) {
		// A null post writes nothing: the elvis return leaves the method before putObjectSync
		// runs.
		prefs.putObjectSync(
			if (isOnEdit) KEY_PREFS_EDIT_POST_TEMPLATE else KEY_PREFS_PUBLISH_POST_TEMPLATE,
			getSuffixForSavedPost(type, carId),
			post ?: return
		)
	}

	private fun movePostToPublish(type: Int, carId: Long?): PostTemplateModel {
		// A null carId becomes -1; the publish slot is written from the template's own type and
		// carId before the edit slot is removed.
		return getSavedPost(type, carId ?: -1, true).also { post ->
			savePost(post.type, post.carId, post, false)
			prefs.remove(KEY_PREFS_EDIT_POST_TEMPLATE, getSuffixForSavedPost(post.type, post.carId))
		}
	}

	private fun movePostToTemp(type: Int, carId: Long?) {
		// When the publish slot is empty, savePost writes nothing and the remove below has no
		// effect.
		val post = prefs.getObject(
			KEY_PREFS_PUBLISH_POST_TEMPLATE,
			getSuffixForSavedPost(type, carId ?: -1),
			PostTemplateModel::class.java
		)

		savePost(type, carId ?: -1, post, true)
		prefs.remove(KEY_PREFS_PUBLISH_POST_TEMPLATE, getSuffixForSavedPost(type, carId ?: -1))
	}

	private fun clearPostTemplate(type: Int, carId: Long) {
		prefs.remove(KEY_PREFS_PUBLISH_POST_TEMPLATE, getSuffixForSavedPost(type, carId))
		prefs.remove(KEY_PREFS_EDIT_POST_TEMPLATE, getSuffixForSavedPost(type, carId))
	}

	private fun updateSnap(update: (snap: SnapModel) -> SnapModel) {
		// A missing temp snap starts from a default SnapModel, so the first update creates the
		// draft.
		prefs.putObject(
			KEY_PREFS_TEMP_SNAP_TEMPLATE,
			update(getTempSnap() ?: SnapModel())
		)
	}

	private fun clearSnapTemplate() {
		prefs.remove(KEY_PREFS_TEMP_SNAP_TEMPLATE)
		prefs.remove(KEY_PREFS_PUBLISH_SNAP_TEMPLATE)
	}

	private fun moveSnapToPublish(): SnapModel {
		// Throws when there is no temp snap; inside startSnapPublishing this reaches the
		// subscriber as an error.
		val publishingSnap = prefs.getObject(
			KEY_PREFS_TEMP_SNAP_TEMPLATE,
			SnapModel::class.java
		) ?: throw NullPointerException("Publishing Snap is null")

		prefs.putObject(KEY_PREFS_PUBLISH_SNAP_TEMPLATE, publishingSnap)
		prefs.remove(KEY_PREFS_TEMP_SNAP_TEMPLATE)

		return publishingSnap
	}

	private fun moveSnapToTemp() {
		// Does nothing when no snap is being published, so calling it twice is harmless.
		val tempSnap = prefs.getObject(
			KEY_PREFS_PUBLISH_SNAP_TEMPLATE,
			SnapModel::class.java
		) ?: return

		prefs.putObject(KEY_PREFS_TEMP_SNAP_TEMPLATE, tempSnap)
		prefs.remove(KEY_PREFS_PUBLISH_SNAP_TEMPLATE)
	}

	private companion object {
		// Keys of the post and snap drafts in Prefs: the edit slot and the slot being published.
		val KEY_PREFS_EDIT_POST_TEMPLATE = R.string.key_prefs_edit_post_template
		val KEY_PREFS_PUBLISH_POST_TEMPLATE = R.string.key_prefs_publish_post_template
		val KEY_PREFS_TEMP_SNAP_TEMPLATE = R.string.key_prefs_temp_snap_template
		val KEY_PREFS_PUBLISH_SNAP_TEMPLATE = R.string.key_prefs_publish_snap_template
	}

	private fun updatePublishingSnap(update: (snap: SnapModel) -> SnapModel): SnapModel {
		// Fails if the publish slot is empty; otherwise it stores the updated snap synchronously
		// and returns it to the next step of the chain.
		val publishingSnap = prefs.getObject(KEY_PREFS_PUBLISH_SNAP_TEMPLATE, SnapModel::class.java)
			?: throw NullPointerException("Publishing Snap is null")

		return update(publishingSnap).also {
			prefs.putObjectSync(KEY_PREFS_PUBLISH_SNAP_TEMPLATE, it)
		}
	}

}
