/*
 * Retrofit interface for the endpoints under "public/": login, social login, trace upload, logout,
 * menu and init. Each call returns an RxJava Observable of the raw Response. With that wrapper,
 * non-2xx statuses arrive as values rather than errors, so callers check the HTTP status and then
 * BaseResponse.isError.
 */
package com.cysaria.domain.api.retrofit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.cysaria.data.model.MenuResponse;
import com.cysaria.domain.api.dto.request.LoginRequest;
import com.cysaria.domain.api.dto.request.LogoutBody;
import com.cysaria.domain.api.dto.request.SocialLoginRequest;
import com.cysaria.domain.api.dto.request.TracingRequestDto;
import com.cysaria.domain.api.dto.response.BaseResponse;
import com.cysaria.domain.api.dto.response.SocialLoginResponse;
import com.cysaria.domain.api.dto.response.UpdateDto;
import com.cysaria.v3.model.InitInfo;

import retrofit2.Response;

import rx.Observable;

public interface AuthorizationService {

    @POST("public/login.cshtml")
    Observable<Response<BaseResponse<UpdateDto>>> login(@Body LoginRequest loginRequest);

    @POST("public/socialLogin.cshtml")
    Observable<Response<BaseResponse<SocialLoginResponse>>> socialLogin(@Body SocialLoginRequest socialLoginRequest);

    @POST("public/trace.cshtml")
    Observable<Response<BaseResponse<Object>>> sendTraceLogs(@Body TracingRequestDto tracingRequestDto);

    @POST("public/logout.cshtml")
    Observable<Response<BaseResponse<Object>>> logout(@Body LogoutBody logoutBody);

    /**
     * The only GET here; every other call sends a JSON body.
     */
    @GET("public/menu.cshtml")
    Observable<Response<BaseResponse<MenuResponse>>> getMenu();

    /**
     * The body is typed Object, so Gson serializes whatever object the caller passes.
     */
    @POST("public/init.cshtml")
    Observable<Response<BaseResponse<InitInfo>>> getInit(@Body Object updateBody);
}
