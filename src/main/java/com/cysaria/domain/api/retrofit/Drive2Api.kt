/*
 * Declares the backend operations as RxJava 1 Observables: init info, preloaders and menu, social
 * and token login, push token updates, post and snap creation, image uploads, chat messages and
 * blocking, user lookup, logout and trace log submission. The interface holds no state. Callers
 * get results or errors by subscribing. Several calls return Observable<Any> or Boolean, so they
 * expose no typed payload beyond success.
 */
package com.cysaria.domain.api.retrofit

import com.cysaria.data.model.MenuResponse
import com.cysaria.domain.api.dto.request.CreatePostDto
import com.cysaria.domain.api.dto.request.LogoutBody
import com.cysaria.domain.api.dto.request.TracingRequestDto
import com.cysaria.domain.api.dto.request.UpdatePushTokenRequest
import com.cysaria.domain.api.dto.response.ContactsResponseDto
import com.cysaria.domain.api.dto.response.MessagesResponseDto
import com.cysaria.domain.api.dto.response.PostIdDto
import com.cysaria.domain.api.dto.response.PreloadersDto
import com.cysaria.domain.api.dto.response.SnapAlbumDto
import com.cysaria.domain.api.dto.response.SocialLoginDataDto
import com.cysaria.domain.api.dto.response.UploadedPhotoIdDto
import com.cysaria.domain.api.dto.response.UserResponseDto
import com.cysaria.v3.model.InitInfo
import com.cysaria.v3.model.SendingMessage
import com.cysaria.v3.model.SnapModel
import com.cysaria.v3.model.SocialLoginResult
import com.cysaria.v3.model.Update
import java.io.File
import rx.Observable

interface Drive2Api {

    fun createPost(post: CreatePostDto): Observable<PostIdDto>
    
    fun getInitInfo(): Observable<InitInfo>

    fun getPreloaders(): Observable<PreloadersDto>

    fun getMenu(): Observable<MenuResponse>

    fun socialLogin(
        provider: String,
        data: SocialLoginDataDto
    ): Observable<SocialLoginResult>

    /**
     * Takes the files as strings and emits their results as one list of string pairs, with
     * squarize applied to the whole batch.
     */
    fun uploadImages(
        carId: String,
        files: List<String>,
        squarize: Boolean
    ): Observable<List<Pair<String, String>>>

    fun createNewAlbum(
        name: String,
        isPrivate: Boolean
    ): Observable<SnapAlbumDto>

    /**
     * Accepts a null snap at the type level; how null is handled rests with the implementation.
     */
    fun createSnap(snap: SnapModel?): Observable<Boolean>

    fun updatePushToken(
        request: UpdatePushTokenRequest
    ): Observable<Boolean>

    fun getChats(): Observable<ContactsResponseDto>

    /**
     * The null default for lastChatId is fixed in the interface, since Kotlin does not let
     * overriding implementations redeclare default values.
     */
    fun canSendMessages(userId: Long, lastChatId: Long? = null): Observable<MessagesResponseDto>

    fun getLatestMessages(
        userId: Long,
        lastMessageId: Long?
    ): Observable<MessagesResponseDto>

    fun getOlderMessages(
        userId: Long,
        messageId: Long?
    ): Observable<MessagesResponseDto>

    fun sendMessage(message: SendingMessage): Observable<String>

    fun clearMessages(userId: Long): Observable<Any>

    fun hideChat(userId: Long): Observable<Boolean>

    fun blockUser(
        userId: Long,
        block: Boolean
    ): Observable<Any>

    fun getUserById(id: Long): Observable<UserResponseDto>

    /**
     * Overloaded with the String-based uploadImage below; Kotlin picks by argument type, and only
     * that variant takes a squarize flag.
     */
    fun uploadImage(
        file: File,
        type: String
    ): Observable<UploadedPhotoIdDto>

    fun uploadImage(
        file: String,
        type: String,
        squarize: Boolean,
    ): Observable<UploadedPhotoIdDto>

    fun getUpdate(): Observable<Update>

    /**
     * Sends only the given authorization string and emits the same Update type as getUpdate.
     */
    fun login(
        authorization: String
    ): Observable<Update>

    fun logout(
        body: LogoutBody
    ): Observable<Any>

    fun sendTraceLogs(
        request: TracingRequestDto
    ): Observable<List<String>>

}
