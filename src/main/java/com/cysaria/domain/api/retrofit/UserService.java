/*
 * Retrofit interface for the signed-in user's endpoints: contacts, messages, blocking, posts,
 * snaps, push token, profile and update. Paths are relative and lack the "public/" prefix that
 * AuthorizationService uses. Every method returns an Observable of the raw Response around a
 * BaseResponse, so callers check both the HTTP status and the envelope's error code. Calls with no
 * useful payload use Object as the type argument.
 */
package com.cysaria.domain.api.retrofit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.cysaria.domain.api.dto.request.BlockUserRequest;
import com.cysaria.domain.api.dto.request.CreatePostDto;
import com.cysaria.domain.api.dto.request.CreateSnapAlbumRequest;
import com.cysaria.domain.api.dto.request.CreateSnapRequest;
import com.cysaria.domain.api.dto.request.GetMessagesRequest;
import com.cysaria.domain.api.dto.request.NewMessageRequest;
import com.cysaria.domain.api.dto.request.PartnerIdRequest;
import com.cysaria.domain.api.dto.request.UpdatePushTokenRequest;
import com.cysaria.domain.api.dto.request.UserIdDto;
import com.cysaria.domain.api.dto.response.BaseResponse;
import com.cysaria.domain.api.dto.response.ContactsResponseDto;
import com.cysaria.domain.api.dto.response.MessagesResponseDto;
import com.cysaria.domain.api.dto.response.PostIdDto;
import com.cysaria.domain.api.dto.response.SnapAlbumDto;
import com.cysaria.domain.api.dto.response.SnapDto;
import com.cysaria.domain.api.dto.response.UpdateDto;
import com.cysaria.domain.api.dto.response.UserResponseDto;

import retrofit2.Response;

import rx.Observable;

public interface UserService {

    @POST("blocklist.cshtml")
    Observable<Response<BaseResponse<Object>>> blockUser(@Body BlockUserRequest blockUserRequest);

    @POST("clearMessageHistory.cshtml")
    Observable<Response<BaseResponse<Object>>> clearMessages(@Body PartnerIdRequest partnerIdRequest);

    @GET("contacts.cshtml")
    Observable<Response<BaseResponse<ContactsResponseDto>>> contacts();

    @POST("createPost.cshtml")
    Observable<Response<BaseResponse<PostIdDto>>> createPost(@Body CreatePostDto createPostDto);

    @POST("createSnapAlbum.cshtml")
    Observable<Response<BaseResponse<SnapAlbumDto>>> createSnapAlbum(@Body CreateSnapAlbumRequest createSnapAlbumRequest);

    @POST("createSnap.cshtml")
    Observable<Response<BaseResponse<SnapDto>>> createSnap(@Body CreateSnapRequest createSnapRequest);

    /**
     * Takes the same PartnerIdRequest as clearMessages and differs only in its path.
     */
    @POST("hideContact.cshtml")
    Observable<Response<BaseResponse<Object>>> hideContact(@Body PartnerIdRequest partnerIdRequest);

    /**
     * Same path as sendMessage; the two differ only in the request body, GetMessagesRequest here
     * and NewMessageRequest there. Both expect a MessagesResponseDto back.
     */
    @POST("messages.cshtml")
    Observable<Response<BaseResponse<MessagesResponseDto>>> messages(@Body GetMessagesRequest getMessagesRequest);

    @POST("push.cshtml")
    Observable<Response<BaseResponse<Object>>> push(@Body UpdatePushTokenRequest updatePushTokenRequest);

    @POST("messages.cshtml")
    Observable<Response<BaseResponse<MessagesResponseDto>>> sendMessage(@Body NewMessageRequest newMessageRequest);

    /**
     * Reads a profile with POST, so the user id travels in the JSON body rather than in the URL.
     */
    @POST("user.cshtml")
    Observable<Response<BaseResponse<UserResponseDto>>> getUser(@Body UserIdDto userIdDto);

    @GET("update.cshtml")
    Observable<Response<BaseResponse<UpdateDto>>> getUpdate();
}
