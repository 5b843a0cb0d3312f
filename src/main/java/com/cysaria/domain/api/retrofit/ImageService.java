/*
 * Retrofit interface for uploading one image and getting back the uploaded photo id. The caller
 * builds the OkHttp RequestBody, so its content type is sent as given.
 */
package com.cysaria.domain.api.retrofit;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.cysaria.domain.api.dto.response.BaseResponse;
import com.cysaria.domain.api.dto.response.UploadedPhotoIdDto;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public interface ImageService {

    @POST("uploadImage.cshtml")
    Observable<Response<BaseResponse<UploadedPhotoIdDto>>> uploadImage(@Body RequestBody requestBody);
}
