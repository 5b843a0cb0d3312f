/*
 * Implements Drive2Api on top of four Retrofit services and returns RxJava 1 Observables. Every
 * request except getPreloaders goes through the private call() extension. That extension unwraps
 * BaseResponse, turns HTTP codes and API error bodies into exceptions, and runs a socket probe on
 * I/O failures. It also clears stored auth when an auth error arrives. Image uploads read the
 * bounds first and may rotate the picture from its EXIF data. They subsample and rescale so the
 * longer side is at most MAX_IMAGE_SIZE, write a JPEG temp file in the cache directory, send it as
 * multipart and delete the temp file when the stream ends.
 */
package com.cysaria.domain.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import logging.Logger
import com.cysaria.data.model.MenuResponse
import com.cysaria.domain.api.dto.request.BlockUserRequest
import com.cysaria.domain.api.dto.request.CreatePostDto
import com.cysaria.domain.api.dto.request.CreateSnapAlbumRequest
import com.cysaria.domain.api.dto.request.CreateSnapRequest
import com.cysaria.domain.api.dto.request.GetMessagesRequest
import com.cysaria.domain.api.dto.request.LoginRequest
import com.cysaria.domain.api.dto.request.LogoutBody
import com.cysaria.domain.api.dto.request.NewMessageRequest
import com.cysaria.domain.api.dto.request.PartnerIdRequest
import com.cysaria.domain.api.dto.request.SocialLoginRequest
import com.cysaria.domain.api.dto.request.TracingRequestDto
import com.cysaria.domain.api.dto.request.UpdatePushTokenRequest
import com.cysaria.domain.api.dto.request.UserIdDto
import com.cysaria.domain.api.dto.response.BaseResponse
import com.cysaria.domain.api.dto.response.ContactsResponseDto
import com.cysaria.domain.api.dto.response.MessagesResponseDto
import com.cysaria.domain.api.dto.response.PostIdDto
import com.cysaria.domain.api.dto.response.PreloadersDto
import com.cysaria.domain.api.dto.response.SnapAlbumDto
import com.cysaria.domain.api.dto.response.SocialLoginDataDto
import com.cysaria.domain.api.dto.response.UploadedPhotoIdDto
import com.cysaria.domain.api.dto.response.UserResponseDto
import com.cysaria.domain.api.exception.ApiBadGatewayException
import com.cysaria.domain.api.exception.ApiForbiddenException
import com.cysaria.domain.api.exception.ApiHttpException
import com.cysaria.domain.api.exception.ApiRequestTimeoutException
import com.cysaria.domain.api.exception.ApiResponseException
import com.cysaria.domain.api.exception.ApiTooManyRequestsException
import com.cysaria.domain.api.exception.ImageUploadException
import com.cysaria.domain.api.exception.NoConnectionException
import com.cysaria.domain.api.exception.NoInternetException
import com.cysaria.domain.api.retrofit.AuthorizationService
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.api.retrofit.ImageService
import com.cysaria.domain.api.retrofit.PublicService
import com.cysaria.domain.api.retrofit.UserService
import com.cysaria.domain.logic.DtoMapper
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.model.InitInfo
import com.cysaria.v3.model.SendingMessage
import com.cysaria.v3.model.SnapModel
import com.cysaria.v3.model.SocialLoginResult
import com.cysaria.v3.model.Update
import androidx.exifinterface.media.ExifInterface
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import rx.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.math.max

class Drive2ApiImpl(private val context: Context,
										private val clearAuth: ClearAuth,
										private val authorizationService: AuthorizationService,
										private val userService: UserService,
										private val publicService: PublicService,
										private val imageService: ImageService) : Drive2Api {

	/**
	 * Error codes go into the DriveImageException message: 1 means out of memory while decoding, 2
	 * means an image read failure, 3 means a temp file write failure.
	 */
	companion object {
		private const val ERROR_CODE_ROTATION_OOM = 1
		private const val ERROR_CODE_ROTATION_IO = 2
		private const val ERROR_CODE_FILE_IO = 3

		/**
		 * This is a Float, so divisions against it keep their fraction; for example 4000 / 1920f
		 * gives 2.08, where integer division would give 2.
		 */
		private const val MAX_IMAGE_SIZE = 1920f

		@JvmStatic
		fun emptyPhotoList(): List<Pair<String, String>> = emptyList()
	}

	/**
	 * Thrown by the image helpers; uploadImage runs them inside Observable.defer, so the throw
	 * reaches subscribers as an onError.
	 */
	class DriveImageException : Exception {
		constructor(errorCode: Int, message: String, cause: Throwable):
						super("ImageUtils error code: $errorCode. $message", cause)

		constructor(errorCode: Int, message: String): super("ImageUtilsError code: $errorCode. $message")
	}

	/**
	 * The init call sends an empty Any() as its body.
	 */
	override fun getInitInfo(): Observable<InitInfo> = authorizationService.getInit(Any()).call()

	override fun login(authToken: String): Observable<Update> {
		// The request carries fixed app values and Environment.apiEnvironment; the unwrapped
		// response is turned into an Update by DtoMapper.
		val loginRequest = LoginRequest(authToken,
						"YOUR_APP_ID",
						"YOUR_APP_SECRET",
						"gcm",
						Environment.apiEnvironment)

		return authorizationService.login(loginRequest)
						.call()
						.map { DtoMapper.createUpdate(it) }
	}

	override fun logout(logoutBody: LogoutBody): Observable<Any> =
					authorizationService.logout(logoutBody).call()

	/**
	 * The email goes out as null when source is "vkontakte" and as socialData.email for any other
	 * source.
	 */
	override fun socialLogin(source: String, socialData: SocialLoginDataDto): Observable<SocialLoginResult> {
		val loginRequest = SocialLoginRequest("YOUR_APP_ID",
						"YOUR_APP_SECRET",
						"gcm",
						Environment.apiEnvironment,
						source,
						socialData.accessToken,
						socialData.expiresIn,
						socialData.userId,
						if (source == "vkontakte") null else socialData.email)

		return authorizationService.socialLogin(loginRequest)
						.call()
						.map { DtoMapper.createSocialLoginUpdate(it) }
	}

	override fun uploadImage(imagePath: String, imageType: String, needRotate: Boolean): Observable<UploadedPhotoIdDto> =
					Observable.defer {
						if (!needRotate) {
							// Only bounds are read here; if the longer side divided by 1920 is
							// above 1 (3000 px gives 1.56) a scaled temp copy is uploaded,
							// otherwise the original file is sent as it is and is never deleted.
							when (val sampleSize = getDimensionFromBitmapBounds(imagePath).maxBy { it } / MAX_IMAGE_SIZE > 1) {
								true -> uploadTempImage(getFileFromStream(scaleDown(imagePath)), imageType)
								else -> uploadImage(File(imagePath), imageType)
							}
						} else {
							try {
								// With rotation requested, the image is always re-encoded into a
								// temp file, even when rotateIfNeeded returns the bitmap
								// unchanged.
								uploadTempImage(getFileFromStream(rotateIfNeeded(imagePath).scaleDown()), imageType)
							} catch (e: DriveImageException) {
								Observable.error<UploadedPhotoIdDto>(e)
							}
						}
					}.doOnError {
						// Logs every failure, whether from scaling or from the upload, and then
						// passes the same error on.
						Logger.logger.logError(it, "Upload image failure. path: $imagePath, type: $imageType")
					}

	/** Uploads a scaled or rotated copy and deletes it once the upload ends or is dropped. */
	private fun uploadTempImage(file: File, imageType: String): Observable<UploadedPhotoIdDto> =
					uploadImage(file, imageType)
									.doAfterTerminate { file.delete() }
									.doOnUnsubscribe { file.delete() }

	override fun uploadImages(imageType: String, chosenPhotos: List<String>, needRotate: Boolean): Observable<List<Pair<String, String>>> =
					if (chosenPhotos.isNotEmpty()) {
						// concat runs the uploads one after another, so the list keeps the input
						// order of (path, id) pairs; the first failure ends the whole result with
						// that error.
						chosenPhotos.map { imagePath ->
							uploadImage(imagePath, imageType, needRotate)
											.map { imagePath to it.id }
						}.let { Observable.concat(it).toList() }
					} else { Observable.fromCallable { emptyPhotoList() } }

	/**
	 * On success this emits the caller's own clientId rather than any server data.
	 */
	override fun sendMessage(message: SendingMessage): Observable<String> =
					userService.sendMessage(NewMessageRequest(message.partnerId,
									message.text,
									message.uploadedImageUrl,
									message.clientId))
									.call()
									.map { message.clientId }

	override fun clearMessages(partnerId: Long): Observable<Any> =
					userService.clearMessages(PartnerIdRequest(partnerId)).call()

	override fun canSendMessages(partnerId: Long, timeToken: Long?): Observable<MessagesResponseDto> =
					userService.messages(GetMessagesRequest(partnerId, true, null, true))
									.call()

	/**
	 * Emits true on success; a failure arrives as an error, never as false.
	 */
	override fun updatePushToken(dto: UpdatePushTokenRequest) = userService.push(dto).callBoolean()

	override fun blockUser(partnerId: Long, blockState: Boolean): Observable<Any> =
					userService.blockUser(BlockUserRequest(partnerId, blockState)).call()

	override fun hideChat(partnerId: Long): Observable<Boolean> =
					userService.hideContact(PartnerIdRequest(partnerId)).callBoolean()

	/**
	 * Skips call(), so this response gets no HTTP code mapping, no NoInternet check and no auth
	 * clearing.
	 */
	override fun getPreloaders(): Observable<PreloadersDto> =
					publicService.getPreloaders().map { it.response }

	override fun getOlderMessages(partnerId: Long, timeToken: Long?) =
					userService.messages(GetMessagesRequest(partnerId, false, timeToken))
									.call()

	/**
	 * The second argument is true only when a timeToken is given; with null it is false, matching
	 * getOlderMessages.
	 */
	override fun getLatestMessages(partnerId: Long, timeToken: Long?) =
					userService.messages(GetMessagesRequest(partnerId,
									timeToken != null,
									timeToken)).call()

	override fun getChats(): Observable<ContactsResponseDto> = userService.contacts().call()

	override fun getMenu(): Observable<MenuResponse> = authorizationService.getMenu().call()

	override fun getUpdate(): Observable<Update> = userService.getUpdate().call().map { DtoMapper.createUpdate(it) }

	override fun getUserById(userId: Long): Observable<UserResponseDto> =
					userService.getUser(UserIdDto(userId)).call()

	override fun createPost(createPostDto: CreatePostDto) = userService.createPost(createPostDto).call()

	override fun createNewAlbum(title: String, access: Boolean) =
					userService.createSnapAlbum(CreateSnapAlbumRequest(title, access)).call()

	/**
	 * If the model, its server image URI or its album id is missing, this fails with
	 * ImageTokenExpiredException and makes no request.
	 */
	override fun createSnap(model: SnapModel?): Observable<Boolean> {
		val image = model?.serverImageUri
		val album = model?.targetAlbumId

		return when {
			model == null || image == null || album == null -> Observable.error(
							ImageUploadException.ImageTokenExpiredException())
			else -> {
				val snapText = model.comment ?: ""
				// The comment defaults to an empty string, the one image goes in a single-item
				// list, and showInFeed is sent inverted.
				val snapRequest = CreateSnapRequest(album, snapText, listOf(image), !model.showInFeed)
				userService.createSnap(snapRequest)
								.call()
								.map { true }
			}
		}
	}

	/**
	 * On success this emits the ids of the events sent: each event's groupIds when present,
	 * otherwise its single content id. For example, an event with groups [1, 2] and one with id 5
	 * give [1, 2, 5].
	 */
	override fun sendTraceLogs(body: TracingRequestDto) =
					authorizationService.sendTraceLogs(body)
									.call()
									.map { body.events.flatMap { it.content.groupIds ?: listOf(it.content.id) } }

	/**
	 * createTempFile picks a unique name in the cache directory, so parallel uploads don't
	 * overwrite each other. A null stream or any IOException becomes a DriveImageException with
	 * code 3.
	 */
	private fun getFileFromStream(stream: ByteArrayOutputStream?): File {
		try {
			val cacheDirectory = context.cacheDir
			val image = File.createTempFile("image", "tmp.jpeg", cacheDirectory)
			val imagePath = image.absolutePath
			FileOutputStream(imagePath).use {
				stream?.writeTo(it) ?: throw DriveImageException(ERROR_CODE_FILE_IO, "getFileFromStream: Error writeTo")
			}

			return File(imagePath)
		} catch (e: IOException) {
			throw DriveImageException(ERROR_CODE_FILE_IO, "getFileFromStream", e)
		}
	}

	/**
	 * @param fullSizeBitmapPath a String with a path to full-size bitmap
	 * @return a stream with the compressed and scaled down bitmap
	 */

	private fun scaleDown(fullSizeBitmapPath: String): ByteArrayOutputStream? {
		// Decoding with a power-of-two inSampleSize keeps the full-resolution pixels out of
		// memory; Bitmap.scaleDown then brings the result within 1920 px.
		return try {
			val fullSizeUri = Uri.fromFile(File(fullSizeBitmapPath))

			val sampleSize = calculateBitmapSampleSize(fullSizeBitmapPath)
			context.contentResolver.openInputStream(fullSizeUri).use {
				val options = BitmapFactory.Options().apply {
					this.inSampleSize = sampleSize
				}
				// decodeStream returns null for data it can't decode, and that is turned into a
				// DriveImageException here.
				BitmapFactory.decodeStream(it, null, options)
								?.scaleDown()
								?: throw DriveImageException(ERROR_CODE_ROTATION_IO, "rotateIfNeeded: Error creating initialBitmap")
			}
		} catch (e: IOException) {
			throw DriveImageException(ERROR_CODE_ROTATION_IO, "scaleDown: Error reading image", e)
		} catch (e: OutOfMemoryError) {
			throw DriveImageException(ERROR_CODE_ROTATION_OOM, "scaleDown: OOM reading image", e)
		}
	}

	/**
	 * Both sides are divided by the larger ratio, so the aspect ratio holds; for example 3000x2000
	 * gives a factor of 1.5625 and 1920x1280. A factor of 1 or less keeps the size as it is. The
	 * JPEG is written at quality 100 into an in-memory stream.
	 */
	private fun Bitmap.scaleDown(): ByteArrayOutputStream {
		val realWidth = width
		val realHeight = height

		var scaledWidth = realWidth
		var scaledHeight = realHeight

		val widthScaleFactor = realWidth / MAX_IMAGE_SIZE
		val heightScaleFactor = realHeight / MAX_IMAGE_SIZE

		val scaleFactor = max(widthScaleFactor, heightScaleFactor)

		if (scaleFactor > 1) {
			Logger.logger.logDebug("Need to scale down for bitmap")
			scaledWidth = (realWidth / scaleFactor).toInt()
			scaledHeight = (realHeight / scaleFactor).toInt()
		}

		val scaledBitmap = Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, true)
		val stream = ByteArrayOutputStream()
		scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
		return stream
	}

	/**
	 * Corrects bitmap's rotation and scale it down if it has a big enough resolution.
	 *
	 * @param fullSizeBitmapPath a String with a path to full-size bitmap
	 * @return a corrected rotation bitmap
	 */
	private fun rotateIfNeeded(fullSizeBitmapPath: String): Bitmap {
		val fullSizeUri = Uri.fromFile(File(fullSizeBitmapPath))

		// Orientation comes from EXIF. ColorSpace is read only on API 24 and up and is 0 below
		// that; any non-zero value forces the matrix path even when there is nothing to rotate.
		val expInt = ExifInterface(fullSizeBitmapPath)
		val (nbRotations, scaleY) = expInt.getExifRotationTranslation()

		val colorSpace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			expInt.getAttributeInt("ColorSpace", 0)
		} else 0

		val rotationInDegrees = nbRotations.toFloat()
		val scaleX = scaleY.toFloat()

		// This is the same subsampling as scaleDown, so the decoded bitmap may still be up to
		// twice the limit; the caller's scaleDown finishes the reduction.
		val sampleSize = calculateBitmapSampleSize(fullSizeBitmapPath)

		return try {
			context.contentResolver.openInputStream(fullSizeUri).use {
				val options = BitmapFactory.Options().apply {
					this.inSampleSize = sampleSize
				}

				val initialBitmap = BitmapFactory.decodeStream(it, null, options)
								?: throw DriveImageException(ERROR_CODE_ROTATION_IO, "rotateIfNeeded: Error creating initialBitmap")

				val width = initialBitmap.width
				val height = initialBitmap.height

				// With no rotation, no flip and a ColorSpace of 0, the decoded bitmap is returned
				// without making a copy.
				if (rotationInDegrees == 0f && scaleX == 1f && colorSpace == 0) {
					initialBitmap
				} else {
					val matrix = Matrix()
					if (rotationInDegrees != 0f) {
						// preRotate followed by postScale rotates first and then mirrors
						// horizontally; orientation 4, for example, is turned 180 degrees and then
						// flipped along X.
						matrix.preRotate(rotationInDegrees)
					}
					if (scaleX != 1f) {
						matrix.postScale(scaleX, 1f)
					}

					// The matrix covers the whole bitmap, so a 90 or 270 degree turn swaps the
					// width and height of the result.
					Bitmap.createBitmap(initialBitmap, 0, 0, width, height, matrix, true)
				}
			}
		} catch (e: IOException) {
			throw DriveImageException(ERROR_CODE_ROTATION_IO, "rotateIfNeeded: Error reading image", e)
		} catch (e: OutOfMemoryError) {
			throw DriveImageException(ERROR_CODE_ROTATION_OOM, "rotateIfNeeded: OOM reading image", e)
		}
	}

	// Doubles the sample size while the larger side still exceeds MAX_IMAGE_SIZE,
	// then returns the last size before that point.
	private fun calculateBitmapSampleSize(fullSizeBitmapPath: String): Int {
		// Trace for a 5000 px longer side: 5000 > 1920 gives 2, 2500 > 1920 gives 4, then 1250
		// stops the loop, so 2 is returned. The sampled side stays above 1920, so the later scale
		// only shrinks and never enlarges.
		val sizes = getDimensionFromBitmapBounds(fullSizeBitmapPath)

		var resultSampleSize = 1
		var isSampleSizeIncreased = false

		// The array always has two elements, so max is never null. For a file that can't be read
		// the bounds are not positive, the loop doesn't run and the result is 1.
		val bitmapProportion = sizes.max()!!
		while (bitmapProportion / resultSampleSize > MAX_IMAGE_SIZE) {
			resultSampleSize = resultSampleSize shl 1
			isSampleSizeIncreased = true
		}

		return if (isSampleSizeIncreased) resultSampleSize shr 1 else resultSampleSize
	}

	/**
	 * inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels, so this is
	 * cheap even for very large files.
	 */
	private fun getDimensionFromBitmapBounds(fullSizeBitmapPath: String): IntArray {
		val options = BitmapFactory.Options().apply {
			inJustDecodeBounds = true
		}
		BitmapFactory.decodeFile(fullSizeBitmapPath, options)

		return intArrayOf(options.outWidth, options.outHeight)
	}

	override fun uploadImage(file: File, imageType: String): Observable<UploadedPhotoIdDto> {
		// The form has a text part "type" and a "file" part with the file's own name and an
		// image/jpg media type; the whole multipart body goes to imageService as one argument.
		val typePart = MultipartBody.Builder()
						.setType(MultipartBody.FORM)
						.addPart(headersOf("Content-Disposition", "form-data; name=\"type\""),
										imageType.toRequestBody(null))
						.addPart(
										Headers.Builder().apply { add("Content-Disposition", "form-data; name=\"file\"; filename=\"${file.name}\"") }.build(),
										file.asRequestBody("image/jpg".toMediaType())
						).build()

		return imageService.uploadImage(typePart).call()
	}

	// EXIF orientation value mapped to (rotation in degrees, horizontal scale)
	private fun ExifInterface.getExifRotationTranslation(): Pair<Int, Int> =
					try {
						// A missing tag reads as 0 and lands in else, giving no rotation and no
						// flip; the mirrored values 2, 4, 5 and 7 return -1 as the X scale.
						when (this.getAttributeInt("Orientation", 0)) {
							8 -> 270 to 1
							3 -> 180 to 1
							6 -> 90 to 1

							2 -> 0 to -1
							4 -> 180 to -1
							5 -> 90 to -1
							7 -> 270 to -1

							else -> 0 to 1
						}
					} catch (e: IOException) {
						0 to 1
					}

	// Checks connectivity by opening a socket to a public host; the setting api.probe (host:port)
	// points it elsewhere
	private fun isInternetAvailable(): Boolean =
					try {
						// The property must hold host:port; the port part is parsed as an Int.
						val (host, port) = System.getProperty("api.probe", "1.1.1.1:80").split(':')
						// The connect blocks for up to 2000 ms on the thread that delivers the
						// error.
						Socket().use { it.connect(InetSocketAddress(host, port.toInt()), 2000) }
						true
					} catch (e: IOException) {
						Logger.logger.logError(e, "isInternetAvailable()")
						false
					}

	private fun <T : Any> Observable<Response<BaseResponse<T>>>.callBoolean(): Observable<Boolean> =
					this.call().map { true }

	// Unwraps the API response, turning HTTP and API errors into exceptions
	private fun <T : Any> Observable<Response<BaseResponse<T>>>.call(): Observable<T> =
					this.flatMap { response ->
						val rawResponse = response.raw()
						// Only the host goes into the exceptions; reqId is an empty string when
						// the response has no x-request-id header.
						val url = rawResponse.request.url.host
						val reqId = rawResponse.header("x-request-id") ?: ""

						when (rawResponse.isSuccessful) {
							// These four status codes get their own exception types, and any other
							// failed status becomes ApiHttpException carrying the code. A throw
							// inside flatMap reaches onErrorResumeNext below as an error.
							false -> throw when (rawResponse.code) {
								502 -> ApiBadGatewayException(url, reqId)
								408 -> ApiRequestTimeoutException(url, reqId)
								403 -> ApiForbiddenException(url, reqId)
								429 -> ApiTooManyRequestsException(url, reqId)
								else -> ApiHttpException(url, reqId, rawResponse.code)
							}

							true -> {
								// A successful status with no body is reported as
								// ApiResponseException with code 100.
								val body = response.body() ?: throw ApiResponseException(url, reqId, 100)

								// The HTTP call can succeed while the body still reports an error;
								// in that case the body's own code and error list are thrown.
								if (body.isError) {
									throw ApiResponseException(url, reqId, body.errorCode, body.errorList)
								}

								// The request id is attached to the body before its response
								// payload is unwrapped.
								Observable.just(body
												.withRequestId(reqId)
												.response)
							}
						}
					}.onErrorResumeNext {
						// An IOException becomes NoInternetException only when the socket probe
						// also fails; if the probe connects, the IOException passes through as it
						// is. Codes 408 and 502 are wrapped as NoConnectionException.
						if (it is IOException && !isInternetAvailable()) {
							Observable.error<T>(NoInternetException(it))
						} else Observable.error(
										when (it) {
											is ApiRequestTimeoutException, is ApiBadGatewayException -> NoConnectionException(it)
											else -> it
										}
						)
					}
					.doOnError {
						// This runs after the conversion above, so the log and the auth check see
						// the mapped exception; wrapped 408 and 502 errors are no longer
						// ApiHttpException here.
						Logger.logger.logException(it)
						if (it is ApiHttpException) {
							if (it.isAuthException) {
								// Auth is cleared before the subscriber receives the error.
								clearAuth.clearAll()
							}
						}
					}
}
