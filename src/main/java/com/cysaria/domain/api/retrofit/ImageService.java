package com.cysaria.domain.api.retrofit;

import http.Body;
import http.POST;

import com.cysaria.domain.api.dto.response.BaseResponse;
import com.cysaria.domain.api.dto.response.UploadedPhotoIdDto;

import okhttp3.A_2;

import retrofit2.Response;

import rx.Observable;

public interface ImageService {

    /**
     * The photo id arrives inside BaseResponse; check isError before reading it.
     */
    @POST("uploadImage.cshtml")
    Observable<Response<BaseResponse<UploadedPhotoIdDto>>> uploadImage(@Body A_2 requestBody);
}
